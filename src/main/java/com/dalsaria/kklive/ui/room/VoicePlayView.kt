/*
 * Spins a user image endlessly at constant speed, and lets callers pause the spin and resume it at
 * the same angle. init builds a single ObjectAnimator, and the start and pause methods carry the
 * position across a cancel through savedPlayTime.
 */
package com.dalsaria.kklive.ui.room

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.dalsaria.kklive.R
import com.dalsaria.kklive.ui.base.baseview.DbConstraintLayout
import com.dalsaria.kklive.utils.image.ImageLoader

class VoicePlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DbConstraintLayout(context, attrs, defStyle) {

    private var rotationAnimator: ObjectAnimator? = null

    /**
     * The value is read only when init builds the animator, so assigning it later leaves the
     * duration at 40000 ms.
     */
    var rotationTime: Long = 40000

    private val userImageView: ImageView
    private var savedPlayTime: Long = 0

    init {
        val rootView = View.inflate(context, R.layout.room_voice_play_item, this)
        userImageView = rootView.findViewById(R.id.voiceUserImg)!!
        initRotationAnimator()
    }

    private fun initRotationAnimator() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(userImageView, "rotation", 0f, 360f)
            rotationAnimator!!.duration = rotationTime
            rotationAnimator!!.interpolator = LinearInterpolator()
            rotationAnimator!!.repeatCount = ObjectAnimator.INFINITE
        }
    }

    fun startRotation() {
        if (!rotationAnimator!!.isRunning) {
            rotationAnimator?.start()
            // Seeking after start resumes from the saved position; for example, 10000 ms saved out
            // of a 40000 ms turn restarts at 90 degrees.
            rotationAnimator?.setCurrentPlayTime(savedPlayTime)
        }
    }

    fun pauseRotation() {
        if (rotationAnimator!!.isRunning) {
            // The play time is saved before cancel so the next startRotation can seek back to it.
            savedPlayTime = rotationAnimator!!.currentPlayTime
            rotationAnimator?.cancel()
        }
    }

    /**
     * 设置头像
     */
    fun setUserImage(url: String?) {
        ImageLoader.loadImage(context, userImageView, url, R.mipmap.img_userdefault64)
    }

}
