/*
 * Binds a list of Filter entries to RecyclerView rows inflated from filter_item, one row per
 * element. Each view holder remembers the Filter it currently shows and passes itself to an
 * ActionClickListener on its FilterView, so a click handler can reach that filter and, through the
 * holder, this adapter.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.library.FilterView;

import app.listener2.ActionClickListener;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public ArrayList<Filter> filters = new ArrayList<>();
    public FilterAdapterCallback callback;

    public FilterAdapter(ArrayList<Filter> filters) {
        super();
        // The list is kept by reference in place of the empty default, so later changes the caller
        // makes to it are what getItemCount and binding read.
        this.filters = filters;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new FilterViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Binding is skipped when the list is null or shorter than position + 1; for example
        // position 3 needs a size of at least 4, otherwise the row keeps whatever it showed
        // before.
        if (filters != null && filters.size() >= position + 1) {
            holder.filter = filters.get(position);
            holder.filterView.setRes(filters.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public interface FilterAdapterCallback {

    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public final FilterView filterView;
        public final FilterAdapter adapter = FilterAdapter.this;
        public Filter filter;

        public FilterViewHolder(View itemView) {
            super(itemView);
            filterView = itemView.findViewById(R.id.filter_view);
            filterView.setOnClickListener(new ActionClickListener(this));
        }

    }
}
