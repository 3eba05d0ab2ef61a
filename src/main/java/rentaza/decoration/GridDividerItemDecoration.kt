/*
 * Draws grid divider lines between RecyclerView items laid out by a GridLayoutManager and reserves
 * matching space around each item. getItemOffsets spreads the divider width across columns so
 * every column gets the same total horizontal inset, and it drops the bottom gap on the last row.
 * onDraw then paints a horizontal bar under each attached child and a vertical bar to the right of
 * each child not in the last column. The divider comes from the theme's list divider drawable, a
 * solid paint colour, or both, and one thickness is shared by offsets and drawing.
 */
package rentaza.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravinix.news.util.DensityUtil

/**
 * 网格分隔线绘制
 */
class GridDividerItemDecoration : RecyclerView.ItemDecoration {
    /**
     * 分隔线宽度，高度
     */
    private var mDividerWidth: Int

    /**
     * 分隔线
     */
    private val mDivider: Drawable?

    private var mPaint: Paint? = null

    constructor(context: Context) {
        val array = context.obtainStyledAttributes(ATTRS)
        mDivider = array.getDrawable(0)
        array.recycle()
        // Thickness falls back to 1dp when the theme gives no divider drawable; the other
        // constructors overwrite it after this runs.
        mDividerWidth = mDivider?.intrinsicHeight ?: DensityUtil.dip2px(context, 1f).toInt()
    }

    constructor(context: Context, dividerWidth: Int) : this(context) {
        mDividerWidth = dividerWidth
    }

    /**
     * The delegated constructor still loads the theme drawable, so when one exists both it and
     * this paint are drawn.
     */
    constructor(context: Context, dividerWidth: Int, dividerColor: Int) : this(context) {
        mDividerWidth = dividerWidth
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = dividerColor
        mPaint!!.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // The cast throws ClassCastException for any other layout manager.
        val mgr = parent.layoutManager as GridLayoutManager
        // 获取列数
        val spanCount = mgr.spanCount
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val child: View = parent.getChildAt(i)
            // Gives a 1-based column: with spanCount 3, position 2 yields 3 % 3 = 0, which maps to
            // column 3, the last.
            val column = (parent.getChildLayoutPosition(child) + 1) % spanCount
            val columnTrue = if (column == 0) spanCount else column

            // 水平线
            val left = child.left
            val rightH: Int
            val topH: Int
            val bottomH: Int
            run {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The bar starts below the child's bottom margin and follows its translation, so
                // it moves with animated items.
                topH = child.bottom + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
                rightH = child.right + params.rightMargin + Math.round(ViewCompat.getTranslationX(child))
                bottomH = topH + mDividerWidth
            }

            if (mDivider != null) {
                val divide = mDivider!!
                // Extending right by the divider width fills the corner where this bar meets the
                // vertical bar.
                divide.setBounds(left, topH, rightH + mDividerWidth, bottomH)
                divide.draw(canvas)
            }
            if (mPaint != null) {
                canvas.drawRect(left.toFloat(), topH.toFloat(), (rightH + mDividerWidth).toFloat(), bottomH.toFloat(), mPaint!!)
            }

            // 竖线
            val leftV: Float
            val rightV: Float
            val topV: Int
            val bottomV: Int
            // Skipping the last column matches getItemOffsets, which gives that column no right
            // inset.
            if (columnTrue < spanCount) {
                leftV = rightH.toFloat()
                rightV = (rightH + mDividerWidth).toFloat()
                topV = child.top
                bottomV = bottomH
                if (mDivider != null) {
                    val divide = mDivider!!
                    divide.setBounds(rightH, topV, rightH + mDividerWidth, bottomV)
                    divide.draw(canvas)
                }
                if (mPaint != null) {
                    canvas.drawRect(leftV, topV.toFloat(), rightV, bottomV.toFloat(), mPaint!!)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val adapter = parent.adapter
        val position = parent.getChildLayoutPosition(view)

        // 如果是最后一列，则不需要绘制右边
        if (adapter != null) {
            // 如果是最后一行，则不需要绘制底部
            val isLastRow = isLastRow(parent, position, spanCount, adapter.itemCount)
            val dividerWidth = mDividerWidth
            // With spanCount 3 and width 9: lSpace is 6, so columns get left/right of 0/6, 3/3 and
            // 6/0, each totalling 6, and adjacent gaps sum to 9.
            val lSpace = (spanCount - 1) * dividerWidth / spanCount
            val left = position % spanCount * (dividerWidth - lSpace)
            val right = lSpace - left
            // The bracket form calls Rect.set(left, top, right, bottom); the last row gets no
            // bottom gap.
            if (isLastRow) {
                outRect[left, 0, right] = 0
            } else {
                outRect[left, 0, right] = dividerWidth
            }
        } else {
            // Without an adapter, every column but the last gets right and bottom insets, and the
            // last gets only a bottom inset.
            if ((position + 1) % spanCount > 0) {
                val dividerWidth = mDividerWidth
                outRect.set(0, 0, dividerWidth, dividerWidth)
                return
            }
            outRect.set(0, 0, 0, mDividerWidth)
        }
    }

    /**
     * 是否是最后一行
     */
    private fun isLastRow(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        val mgr = parent.layoutManager
        if (mgr is GridLayoutManager) {
            // Rows are rounded up: 7 items in 3 columns give 3 rows, so only positions 6 and up
            // satisfy 6 / 3 + 1 == 3.
            val remain = childCount % spanCount
            var lines = childCount / spanCount
            if (remain != 0) {
                lines++
            }
            return lines == pos / spanCount + 1
        } else if (mgr is StaggeredGridLayoutManager) {
            val orientation = mgr.orientation
            return if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // For 7 items in 3 columns the bound is 7 - 1 = 6, so only position 6 counts as
                // last.
                pos >= childCount - childCount % spanCount
            } else { // StaggeredGridLayoutManager且横向滚动
                (pos + 1) % spanCount == 0
            }
        }
        // Any other layout manager is never treated as having a last row.
        return false
    }

    companion object {
        /**
         * Theme attribute whose drawable supplies the default divider.
         */
        private val ATTRS = intArrayOf(
                android.R.attr.listDivider
        )
    }
}
