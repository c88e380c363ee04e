package com.dorlerex.endlessrecycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerex.R;

import java.util.List;

/**
 * A common adapter for all endless sliding tasks
 *
 * @param <D> Type of Item data
 * @param <T> Type of Item holder (ViewHolder)
 */
public abstract class EndlessRecyclerAdapter<T extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<T> {

    /**
     * Negative so the footer type stays apart from subclass view types; getItemViewTypeEndless
     * must never return -111.
     */
    private static final int PROGRESS_VIEW_TYPE = -111;
    protected List<D> mItemList;
    /**
     * Status of data scroll
     */
    private Status scrollStatus = Status.NO_MORE_DATA;

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PROGRESS_VIEW_TYPE) {
            // The cast to T is unchecked; this footer holder is only handled by the instanceof
            // branch in onBindViewHolder and never reaches onBindViewHolderEndless.
            return (T) new EndlessItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_endless_scroll,
                            parent, false), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorClicked(v);
                }
            });
        }
        return onCreateViewHolderEndless(parent, viewType);
    }

    public List<D> getItemList() {
        return mItemList;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        if (holder instanceof EndlessItemViewHolder) {
            EndlessItemViewHolder endlessItemViewHolder = (EndlessItemViewHolder) holder;
            // Error shows the tappable error text, more data shows the spinner, and no more data
            // hides the footer while keeping its space (INVISIBLE, not GONE).
            if (scrollStatus == Status.ERROR_OCCURED) {
                endlessItemViewHolder.itemView.setVisibility(View.VISIBLE);
                endlessItemViewHolder.progressBar.setVisibility(View.GONE);
                endlessItemViewHolder.textViewError.setVisibility(View.VISIBLE);
            } else if (scrollStatus == Status.HAS_MORE_DATA) {
                endlessItemViewHolder.itemView.setVisibility(View.VISIBLE);
                endlessItemViewHolder.progressBar.setVisibility(View.VISIBLE);
                endlessItemViewHolder.textViewError.setVisibility(View.GONE);
            } else {
                endlessItemViewHolder.itemView.setVisibility(View.INVISIBLE);
            }
        } else {
            onBindViewHolderEndless(holder, position);
        }
    }

    /**
     * Getter for Item count
     *
     * @return the item count for the adapter
     */
    @Override
    public int getItemCount() {
        // One extra row for the footer once a list is set: 10 items give 11 rows. A null list
        // shows nothing, not even the footer.
        return mItemList == null ? 0 : mItemList.size() + 1;
    }

    /**
     * Setter for set the list of objects of <code>D</code> to the adapter
     *
     * @param itemList a list with page datas
     */
    public abstract void setItemList(List<D> itemList);

    /**
     * Setter for set the status of scroll
     *
     * @param status the status of scroll (HAS_MORE_DATA, NO_MORE_DATA, ERROR_OCCURED)
     */
    public void setStatus(Status status) {
        this.scrollStatus = status;
        // The footer sits at index size(), so only that row is rebound.
        if (mItemList != null) notifyItemChanged(mItemList.size());
    }

    /**
     * Getter for scroll status
     *
     * @return the status of scroll (HAS_MORE_DATA, NO_MORE_DATA, ERROR_OCCURED)
     */
    public Status getScrollStatus() {
        return scrollStatus;
    }

    /**
     * Called when the error view is clicked
     *
     * @param view errorTextView
     */
    public abstract void onErrorClicked(View view);

    /**
     * Called when a ViewHolder for object of
     * <code>D</code> needs to be created
     *
     * @param parent   recyclerview
     * @param viewType details about view types
     * @return the ViewHolder
     */
    public abstract T onCreateViewHolderEndless(@NonNull ViewGroup parent, int viewType);

    /**
     * Called when creating ViewHolder data binding
     *
     * @param holder   holder to be filled with data
     * @param position position in the list
     */
    public abstract void onBindViewHolderEndless(@NonNull T holder, int position);

    /**
     * Details about view type
     *
     * @param position item position
     * @return return the view type
     */
    @Override
    public int getItemViewType(int position) {
        // Position size() is the footer row; every lower position belongs to the subclass.
        if (position == mItemList.size()) {
            return PROGRESS_VIEW_TYPE;
        }
        return getItemViewTypeEndless(position);
    }

    public abstract int getItemViewTypeEndless(int position);

    /**
     * View holder class for the progress (Default)
     */
    public static class EndlessItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewError)
        View textViewError;

        @BindView(R.id.progressBar)
        View progressBar;

        public EndlessItemViewHolder(View view, final View.OnClickListener onErrorClicked) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps on the error text are forwarded to the adapter's onErrorClicked.
            textViewError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorClicked.onClick(v);
                }
            });
        }
    }

    public enum Status {
        HAS_MORE_DATA, NO_MORE_DATA, ERROR_OCCURED
    }
}
