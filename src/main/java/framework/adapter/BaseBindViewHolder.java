/*
 * Wraps a view binding in a RecyclerView holder whose item view is the binding's root, so adapters
 * reach row views through getBinding instead of findViewById.
 */
package framework.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder of {@link BaseRecyclerViewAdapter}: keeps the row's view binding.
 */
public class BaseBindViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    @NonNull
    private final VB binding;

    public BaseBindViewHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public VB getBinding() {
        return binding;
    }
}
