/*
 * Base holder pairing a view binding with its typed data item; SimilarAdapter calls bind on each
 * one.
 */
package similar

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SimilarViewHolder<Binding : ViewBinding, Data : SimilarItem>(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    var item: Data? = null

    abstract fun bind(adapter: SimilarAdapter, position: Int, listener: SimilarAdapter.ItemListener?)
}
