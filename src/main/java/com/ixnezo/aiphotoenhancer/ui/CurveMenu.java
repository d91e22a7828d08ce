/*
 * Lets the user pick one of four colour channels for a tone curve and loads that channel's three
 * control points into a CurveView. The constructor finds the four channel buttons and the curve
 * view, gives each button a click listener with a channel index, takes default points from the
 * curve view and selects RGB. Selecting a channel tags its button OPEN in the channel colour, tags
 * the others CLOSED in white, sets the line colour and moves the view's start, middle and end
 * points to that channel's stored defaults.
 */
package com.ixnezo.aiphotoenhancer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.ixnezo.aiphotoenhancer.R;

import styles.CurveChannelClickListener;

public class CurveMenu extends RelativeLayout implements CurveView.CurveListener {
    public static final int DEFAULT_INDEX = 0;
    public CurveView curveView;
    public MaterialButton rgbButton, redButton, greenButton, blueButton;
    public CurveMenuListener listener;

    // Points
    public PointF[] rgbDefaultPoints, redDefaultPoints, greenDefaultPoints, blueDefaultPoints;

    /**
     * Three points on a 0 to 1 square, going from the bottom-left corner through the centre to the
     * top-right, all on the diagonal.
     */
    public PointF[] rgbPoints = new PointF[] {
        new PointF(0f, 0f),
        new PointF(0.5f, 0.5f),
        new PointF(1f, 1f)
    };

    /**
     * All three fields hold the same array object as rgbPoints, so changing an element through any
     * of the four changes it for all of them.
     */
    public PointF[] redPoints = rgbPoints;
    public PointF[] greenPoints = rgbPoints;
    public PointF[] bluePoints = rgbPoints;

    /**
     * Starts as RGB and is overwritten by each selectChannel call.
     */
    public CurveChannel channel = CurveChannel.RGB;

    public CurveMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.curve_menu, this);
        rgbButton = (MaterialButton) findViewById(R.id.bttn_rgb);
        // This colour does not last: selectChannel(RGB) at the end of the constructor resets every
        // button to white and then sets this one to Color.WHITE.
        rgbButton.setTextColor(getResources().getColor(R.color.dirty_white, getContext().getTheme()));
        rgbButton.setTag("CLOSED");
        // The indices 0 to 3 follow the declaration order of CurveChannel: RGB, Red, Green, Blue.
        rgbButton.setOnClickListener(new CurveChannelClickListener(this, 0));

        redButton = (MaterialButton) findViewById(R.id.bttn_red);
        redButton.setTag("CLOSED");
        redButton.setOnClickListener(new CurveChannelClickListener(this, 1));

        greenButton = (MaterialButton) findViewById(R.id.bttn_green);
        greenButton.setTag("CLOSED");
        greenButton.setOnClickListener(new CurveChannelClickListener(this, 2));

        blueButton = (MaterialButton) findViewById(R.id.bttn_blue);
        blueButton.setTag("CLOSED");
        blueButton.setOnClickListener(new CurveChannelClickListener(this, 3));

        // curveView must be found before the default points are read and before selectChannel
        // runs, because both call into it.
        curveView = (CurveView) findViewById(R.id.curve_view);
        curveView.setCurveListener(this);
        curveView.setCurveMode(CurveDisplayMode.ALL);
        // Each channel gets its defaults from a separate getDefaultPoints call. selectChannel
        // reads elements 0, 1 and 2, so the array needs at least three points.
        rgbDefaultPoints = curveView.getDefaultPoints();
        redDefaultPoints = curveView.getDefaultPoints();
        greenDefaultPoints = curveView.getDefaultPoints();
        blueDefaultPoints = curveView.getDefaultPoints();
        selectChannel(channel);
    }

    /**
     * Each case runs the same steps for its channel. The button and line colours change before the
     * null check, so if no defaults can be had the colours switch but the curve keeps its old
     * points. For example, picking Green tags greenButton OPEN, colours it and the line
     * Color.GREEN, and sets start, middle and end from greenDefaultPoints 0, 1 and 2.
     */
    public final void selectChannel(CurveChannel rgbMode) {
        channel = rgbMode;
        System.out.println("rgbMode = " + rgbMode);
        switch (rgbMode) {
            case RGB:
                resetButtons();
                rgbButton.setTag("OPEN");
                rgbButton.setTextColor(Color.WHITE);
                curveView.setLineColor(Color.WHITE);
                // Defaults are fetched again only while the field is still null, for example when
                // the constructor's call returned null.
                if (rgbDefaultPoints == null) {
                    rgbDefaultPoints = curveView.getDefaultPoints();
                }
                if (rgbDefaultPoints == null) return;
                System.out.println("rgb points is not null");
                curveView.setStartPoint(rgbDefaultPoints[0]);
                curveView.setMiddlePoint(rgbDefaultPoints[1]);
                curveView.setEndPoint(rgbDefaultPoints[2]);
                break;
            case Red:
                resetButtons();
                redButton.setTag("OPEN");
                redButton.setTextColor(Color.RED);
                curveView.setLineColor(Color.RED);
                if (redDefaultPoints == null) {
                    redDefaultPoints = curveView.getDefaultPoints();
                }
                if (redDefaultPoints == null) return;
                System.out.println("rgb points is not null");
                curveView.setStartPoint(redDefaultPoints[0]);
                curveView.setMiddlePoint(redDefaultPoints[1]);
                curveView.setEndPoint(redDefaultPoints[2]);
                break;
            case Green:
                resetButtons();
                greenButton.setTag("OPEN");
                greenButton.setTextColor(Color.GREEN);
                curveView.setLineColor(Color.GREEN);
                if (greenDefaultPoints == null) {
                    greenDefaultPoints = curveView.getDefaultPoints();
                }
                if (greenDefaultPoints == null) return;
                System.out.println("rgb points is not null");
                curveView.setStartPoint(greenDefaultPoints[0]);
                curveView.setMiddlePoint(greenDefaultPoints[1]);
                curveView.setEndPoint(greenDefaultPoints[2]);
                break;
            case Blue:
                resetButtons();
                blueButton.setTag("OPEN");
                blueButton.setTextColor(Color.BLUE);
                curveView.setLineColor(Color.BLUE);
                if (blueDefaultPoints == null) {
                    blueDefaultPoints = curveView.getDefaultPoints();
                }
                if (blueDefaultPoints == null) return;
                System.out.println("rgb points is not null");
                curveView.setStartPoint(blueDefaultPoints[0]);
                curveView.setMiddlePoint(blueDefaultPoints[1]);
                curveView.setEndPoint(blueDefaultPoints[2]);
                break;
            default:
        }
    }

    /**
     * Runs before each channel is marked, so after selectChannel handles a channel, exactly one
     * button carries the OPEN tag.
     */
    public final void resetButtons() {
        rgbButton.setTag("CLOSED");
        redButton.setTag("CLOSED");
        greenButton.setTag("CLOSED");
        blueButton.setTag("CLOSED");

        rgbButton.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
        redButton.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
        greenButton.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
        blueButton.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
    }

    public void setListener(CurveMenuListener listener) {
        this.listener = listener;
    }

    public interface CurveMenuListener {

    }

    /**
     * Passed to the curve view; only ALL is used here.
     */
    public enum CurveDisplayMode {
        ALL,
        BACKGROUND,
        FOREGROUND
    }

    public enum CurveChannel {
        RGB, Red, Green, Blue
    }
}
