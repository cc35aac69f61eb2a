/*
 * Shows a brand list fetched through Api and a franchise application form. The brand entries are
 * rebuilt from scratch on each response, and long-pressing an image entry downloads its image. The
 * apply button checks name, budget and phone in that order. It stops at the first bad field,
 * focusing it and setting an error on it. It clears the form only from inside the callback passed
 * to postJoinApply.
 */
package com.garmevik.sbhapp.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.util.Api
import com.garmevik.sbhapp.util.BrandViewModel
import com.garmevik.sbhapp.util.FileUtils
import com.garmevik.sbhapp.util.ToastUtils
import com.garmevik.sbhapp.util.buildView

class BusinessFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_business, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()

        // 加载品牌
        Api.getBrand { list ->
            // 先清空
            view.findViewById<LinearLayout>(R.id.brandContainer)!!.removeAllViews()
            // Each BrandViewModel becomes a view through buildView. The long-press listener reads
            // the model back from the view's tag and does nothing unless that tag holds a
            // BrandViewModel.
            list.forEach {
                view.findViewById<LinearLayout>(R.id.brandContainer)!!.addView(
                        it.buildView(ctx).also { itemView ->
                            // 长按事件
                            itemView.setOnLongClickListener { v ->
                                // 如果是图片，控制保存本地文件事件
                                if (v.tag is BrandViewModel) {
                                    val vm = v.tag as BrandViewModel
                                    val image = vm.image
                                    // Only image entries past the first (index greater than zero)
                                    // that have a non-null image are saved, so an entry at index 0
                                    // is never downloaded.
                                    if (vm.isImage && vm.index > 0 && image != null) {
                                        FileUtils.download(image)
                                    }
                                }
                                // Returning true consumes the long press in every case, so no
                                // click follows it.
                                true
                            }
                        }
                )
            }
        }

        // 加盟申请
        view.findViewById<Button>(R.id.buttonForApply)!!.setOnClickListener {
            // 清空错误
            view.findViewById<EditText>(R.id.editTextForApplyName)!!.error = null
            view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.error = null
            view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber)!!.error = null

            // 获取信息
            val name = view.findViewById<EditText>(R.id.editTextForApplyName)!!.text.toString().trim()
            // toIntOrNull gives null for blank, decimal or out-of-range text such as "1.5" or
            // "99999999999", and the budget check below rejects that null.
            val money =
                    view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.text.toString().toIntOrNull()
            val phone =
                    view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber)!!.text.toString().trim()

            // 验证就可以了
            if (name.isEmpty()) {
                view.findViewById<EditText>(R.id.editTextForApplyName)!!.requestFocus()
                view.findViewById<EditText>(R.id.editTextForApplyName)!!.error = "请填写您的称呼"
                return@setOnClickListener
            }
            // An invalid budget is also wiped from the field before the error is shown.
            if (money == null || money <= 0) {
                view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.requestFocus()
                view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.setText("")
                view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.error = "请填写您的预算"
                return@setOnClickListener
            }
            // Only the trimmed length is tested, and it must be exactly 11.
            if (phone.isEmpty() || phone.length != 11) {
                view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber)!!.requestFocus()
                view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber)!!.error = "请填写您的手机号码"
                return@setOnClickListener
            }
            // 提交信息
            Api.postJoinApply(name, money, phone) {
                ToastUtils.show("您的加盟申请已经收到，感谢您的信赖！")
                view.findViewById<EditText>(R.id.editTextForApplyName)!!.setText("")
                view.findViewById<EditText>(R.id.editTextForApplyBudget)!!.setText("")
                view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber)!!.setText("")
            }
        }
    }

}
