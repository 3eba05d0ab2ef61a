package com.bravinix.news.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bravinix.news.util.ReflectUtil

/**
 * Builds the subclass's ViewBinding by reflection in onCreate and returns its root as the dialog
 * view. It clears the binding in onDestroyView so the binding is not held once the view is gone.
 */
abstract class BaseViewModelDialogFragment<VB : ViewBinding> : BaseCommonDialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreate or after onDestroyView.
     */
    protected val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ReflectUtil.newViewBinding(layoutInflater, javaClass)
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rebuilds the binding when the view is requested again after onDestroyView cleared it.
        if (_binding == null) _binding = ReflectUtil.newViewBinding(inflater, javaClass)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
