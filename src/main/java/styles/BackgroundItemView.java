/*
 * A list item that inflates its layout into itself and keeps the data the click listeners read
 * back: asset path, index, name and a pro flag. The setters for name and pro also update the
 * visible text and the pro label, and setIsSelected switches the card background between black and
 * white.
 */
package styles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixnezo.aiphotoenhancer.R;

public class BackgroundItemView extends RelativeLayout {
    public ImageView thumbnail;
    public MaterialTextView nameView;
    public String backgroundPath;
    /**
     * Stays null until setIndex is called; StyleItemClickListener passes it on to applyStyle.
     */
    public Integer index;
    public String name;
    public MaterialCardView card;
    /**
     * Defaults to false, so getPro returns false rather than null before setPro is called;
     * setPro(null) throws when it is unboxed.
     */
    public Boolean pro = false;
    public TextView proView;

    public BackgroundItemView(Context context) {
        super(context);

        // Inflation must come before the findViewById calls, because those lookups search the
        // children added here.
        inflate(getContext(), R.layout.background_view, this);

        thumbnail = (ImageView) findViewById(R.id.iv);
        nameView = (MaterialTextView) findViewById(R.id.tv_name);
        card = (MaterialCardView) findViewById(R.id.card_view);
        proView = (TextView) findViewById(R.id.tv_pro);
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public Integer getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Boolean getPro() {
        return pro;
    }

    public void setBackgroundPath(String path) {
        backgroundPath = path;
    }

    public void setIndex(Integer n) {
        index = n;
    }

    public void setIsSelected(Boolean s) {
        if (s) {
            nameView.setTextColor(getResources().getColor(R.color.white, null));
            card.setCardBackgroundColor(getResources().getColor(R.color.black, null));
        } else {
            nameView.setTextColor(getResources().getColor(R.color.white, null));
            card.setCardBackgroundColor(getResources().getColor(R.color.white, null));
        }
    }

    public void setName(String n) {
        name = n;
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(n);
    }

    public void setPro(Boolean p) {
        pro = p;

        if (p) {
            proView.setVisibility(View.VISIBLE);
        } else {
            proView.setVisibility(View.GONE);
        }
    }

    public void setThumbnail(Bitmap thumb) {
        thumbnail.setImageBitmap(thumb);
    }

}
