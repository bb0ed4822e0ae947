package app.feedback.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FeedbackTypeDialogBinding
import app.ui.base.BaseBottomSheetFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veldalio.shicangapp.adapter.feedback.FeedbackTypeAdapter
import com.veldalio.shicangapp.entity.feedback.FeedbackTypeEntity

/**
 * 反馈弹窗：选择反馈类型
 */
class FeedbackTypeDialog(onClickItem: (FeedbackTypeEntity) -> Unit = {}) : BaseBottomSheetFragment() {

    private lateinit var binding: FeedbackTypeDialogBinding
    private lateinit var adapter: FeedbackTypeAdapter
    /**
     * Mutable, so callers can swap the callback after construction; starts as the constructor
     * lambda. The default lets the system recreate the dialog (it needs a no-argument
     * constructor); a recreated dialog closes on a pick without handing it on.
     */
    var onItemSelected: (FeedbackTypeEntity) -> Unit = onClickItem

    override fun initViews() {
        // initList must run first because bindClickListeners reads the lateinit adapter it
        // creates.
        initList()
        bindClickListeners()
    }

    override fun createContentView(): View {
        binding = FeedbackTypeDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initList() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = FeedbackTypeAdapter()
        binding.rvFeedbackType.adapter = adapter
        binding.rvFeedbackType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            //隐藏弹窗
            dismiss()
        }

        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onItemClick(clickedAdapter, view, position)
        }
    }

    /**
     * The cast throws on a null adapter or data, and get throws on an out-of-range index.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //选中通知
        onItemSelected.invoke(adapter?.data?.get(position) as FeedbackTypeEntity)
        //关闭弹窗
        dismiss()
    }
}
