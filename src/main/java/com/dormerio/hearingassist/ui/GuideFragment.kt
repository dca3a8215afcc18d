/*
 * Shows one guide page: an image plus a title and body text, each passed in as a resource ID.
 * newInstance packs the three IDs into the arguments Bundle, onCreate reads them back into
 * non-null delegated fields, and onViewCreated binds them to the views of fragment_guide. The
 * fragment therefore has to be created through newInstance, so that the fields are set before the
 * view binds them.
 */
package com.dormerio.hearingassist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormerio.hearingassist.R
import kotlin.properties.Delegates

/**
 * A simple [Fragment] subclass.
 * Use the [GuideFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GuideFragment : Fragment() {
    /**
     * Delegates.notNull throws IllegalStateException if read before it is assigned; if arguments
     * were null, onCreate would leave all three fields unset and onViewCreated would throw.
     */
    private var img by Delegates.notNull<Int>()
    private var tip by Delegates.notNull<Int>()
    private var content by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing.
            img = it.getInt(ARG_PARAM1)
            tip = it.getInt(ARG_PARAM2)
            content = it.getInt(ARG_PARAM3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the same view that onCreateView inflated and that is passed in here.
        requireView().findViewById<ImageView>(R.id.imgTv).setImageResource(img)
        requireView().findViewById<TextView>(R.id.titleTv).setText(tip)
        requireView().findViewById<TextView>(R.id.contentTv).setText(content)
    }
    companion object {
        /**
         * These keys are shared by newInstance and onCreate; PARAM1, 2 and 3 carry img, tip and
         * content, in that order.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        @JvmStatic
        fun newInstance(img: Int, tip: Int , content: Int) =
            GuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1,img)
                    putInt(ARG_PARAM2,tip)
                    putInt(ARG_PARAM3,content)
                }
            }
    }
}
