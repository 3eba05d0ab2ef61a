package framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * List adapter over view-binding rows. Subclasses inflate the row binding and fill a row from its
 * item; the adapter keeps the items and reports row clicks with the clicked view and the position.
 * Written in Java because callers use both {@code data = x} and {@code setData(x)}.
 */
public abstract class BaseRecyclerViewAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseBindViewHolder<VB>> {

    /**
     * Never null; setData stores the caller's list itself, so later changes to that list alter the
     * rows without a notify.
     */
    @NonNull
    private List<T> data = new ArrayList<>();

    @Nullable
    private Function2<? super View, ? super Integer, Unit> onItemClickListener;

    @NonNull
    public abstract VB getViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType);

    public abstract void onBindDefViewHolder(@NonNull BaseBindViewHolder<VB> holder, @Nullable T item, int position);

    @NonNull
    @Override
    public BaseBindViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One click listener per holder, set at creation rather than on each bind.
        BaseBindViewHolder<VB> holder = new BaseBindViewHolder<>(getViewBinding(LayoutInflater.from(parent.getContext()), parent, viewType));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a row moved since binding reports where it is now.
            int current = holder.getBindingAdapterPosition();
            // NO_POSITION means the row is no longer bound to this adapter, so the click is
            // dropped.
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                onItemClickListener.invoke(v, current);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindViewHolder<VB> holder, int position) {
        // getItem returns null for an out-of-range position, so subclasses must accept a null
        // item.
        onBindDefViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces all rows with the given items.
     */
    public void setData(@NonNull List<T> data) {
        this.data = data;
        // Every row is redrawn; there are no per-item change animations.
        notifyDataSetChanged();
    }

    /**
     * The item at position, or null when the position is outside the list.
     */
    @Nullable
    public T getItem(int position) {
        // Negative or too-large positions give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * The position of item in the list, or -1 when it is not there.
     */
    public int getItemPosition(@Nullable T item) {
        // Matches with equals, so the first equal item is found; a null item finds the first null
        // entry.
        return data.indexOf(item);
    }

    @Nullable
    public Function2<? super View, ? super Integer, Unit> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(@Nullable Function2<? super View, ? super Integer, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
