/*
 * Shows a card with two focusable panels: a user panel with background, icon, title and subtitle,
 * and a second panel with a background image and a QR code built from a URL. The init block
 * inflates the layout and makes this view both panels' focus and click listener. onFocusChange
 * scales a panel and toggles its stroked frame. setData fills both panels from a LoginInfo and
 * then moves focus to the user panel.
 */
package com.dalsaria.kklive.ui.mine.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalsaria.kklive.R
import com.dalsaria.kklive.launch.AnimationUtils
import com.dalsaria.kklive.launch.QrCodeUtils
import com.dalsaria.kklive.launch.ToastUtils
import com.dalsaria.kklive.ui.base.baseview.DbConstraintLayout
import com.dalsaria.kklive.ui.base.baseview.DbImageView
import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout
import com.dalsaria.kklive.ui.base.baseview.DbTextView
import com.dalsaria.kklive.ui.base.baseview.DbView
import com.dalsaria.kklive.utils.image.ImageLoader
import com.dalsaria.kklive.utils.image.ShapeDrawables
import com.dalsaria.kklive.utils.image.ImageLoader2
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo

class MineUserCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DbLinearLayout(context, attrs, defStyle), View.OnFocusChangeListener, View.OnClickListener {

    private val userBgView: DbImageView
    private val userFocusView: DbView
    private val userIconView: DbImageView
    private val userTitleView: DbTextView
    private val subTitleView: DbTextView
    private val jFocusView: DbView
    private val jImageView: DbImageView
    private val jCodeView: DbImageView
    private val userLayout: DbConstraintLayout
    private val jLayout: DbConstraintLayout

    init {
        // View.inflate with a non-null root attaches the layout to this view and returns this
        // view, so rootView.findViewById and plain findViewById search the same tree.
        val rootView = View.inflate(context, R.layout.mine_my, this)
        // Each lookup uses !! so an id missing from the layout throws during construction.
        userBgView = rootView.findViewById(R.id.uBg)!!
        userFocusView = findViewById(R.id.userFocus)!!
        userIconView = rootView.findViewById(R.id.userIcon)!!
        userTitleView = rootView.findViewById(R.id.userTitle)!!
        subTitleView = rootView.findViewById(R.id.subtitle)!!
        jFocusView = rootView.findViewById(R.id.jFocus)!!
        jImageView = rootView.findViewById(R.id.jImg)!!
        jCodeView = rootView.findViewById(R.id.jCodeImg)!!
        userLayout = rootView.findViewById(R.id.userLayout)!!
        jLayout = rootView.findViewById(R.id.jLayout)!!

        // Both panels must be focusable for the focus listener and for the requestFocus call at
        // the end of setData.
        userLayout.isFocusable = true
        jLayout.isFocusable = true
        userLayout.onFocusChangeListener = this
        jLayout.onFocusChangeListener = this

        userLayout.setOnClickListener(this)
        jLayout.setOnClickListener(this)

        // Each frame view gets its own stroked drawable, and only onFocusChange switches its
        // visibility.
        ImageLoader2.setBackground(
            userFocusView, ShapeDrawables.createStrokedLayerDrawable(
                context
            )
        )
        ImageLoader2.setBackground(
            jFocusView, ShapeDrawables.createStrokedLayerDrawable(
                context
            )
        )
    }

    override fun onClick(view: View?) {
        // when matches the clicked view against the two panels and ignores any other view; both
        // panels show the same toast.
        when (view) {
            jLayout -> {
                ToastUtils.showToast("敬请期待！")
            }
            userLayout -> {
                ToastUtils.showToast("敬请期待！")
            }
        }
    }

    override fun onFocusChange(view: View?, focus: Boolean) {
        // Each panel passes the same factor to scaleUp and scaleDown, 1.04 for jLayout and 1.08
        // for userLayout.
        when (view) {
            jLayout -> {
                if (focus) {
                    AnimationUtils.scaleUp(
                        jLayout, 1.04f
                    )
                    jFocusView.visibility = View.VISIBLE
                } else {
                    AnimationUtils.scaleDown(
                        jLayout, 1.04f
                    )
                    jFocusView.visibility = View.GONE
                }
            }
            userLayout -> {
                if (focus) {
                    AnimationUtils.scaleUp(
                        userLayout, 1.08f
                    )
                    userFocusView.visibility = View.VISIBLE
                } else {
                    AnimationUtils.scaleDown(
                        userLayout, 1.08f
                    )
                    userFocusView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 填充数据
     */
    fun setData(loginInfo: LoginInfo) {
        // Both background images load with radius 10 and a placeholder color, while the icon loads
        // without a radius.
        ImageLoader.loadImageWithRadius(
            context,
            userBgView,
            loginInfo.ubg,
            R.color.image_placeholder,
            10
        )
        ImageLoader.loadImageWithRadius(
            context,
            jImageView,
            loginInfo.jbg,
            R.color.image_placeholder,
            10
        )
        ImageLoader.loadImage(
            context,
            userIconView,
            loginInfo.upic,
            R.color.image_placeholder
        )
        // The QR code encodes jurl at 150 by 150 and is built on the calling thread before it is
        // set.
        val bitmap = QrCodeUtils.createQrCode(loginInfo.jurl, 150, 150)
        jCodeView.setImageBitmap(bitmap)
        userTitleView.text = loginInfo.title
        subTitleView.text = loginInfo.subTitle
        // Focus is requested last, so if userLayout gains it, onFocusChange scales it by 1.08 and
        // shows its frame after the data is in place.
        userLayout.requestFocus()
    }
}
