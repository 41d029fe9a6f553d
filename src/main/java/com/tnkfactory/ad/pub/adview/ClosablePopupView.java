/*
 * Popup ad view that closes on the back key and on an orientation change, and asks before closing
 * while a video is suspended. hideContent is the close path. When suspended is set and a VideoView
 * is found, it stops playback and shows a dialog: the negative button clears suspended and runs
 * the close again, and the positive button resumes the video. Otherwise it calls super, cancels
 * pendingHide, clears the background of the enclosing OverlayView, and then either dismisses it at
 * once or runs the exit animation and posts a HideRunnable. Closing by back key needs a key down
 * followed by a key up.
 */
package com.tnkfactory.ad.pub.adview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.PopupAnimator;
import com.tnkfactory.ad.pub.VideoView;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class ClosablePopupView extends AdBaseView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * A delayed hide task. Closing removes it from the handler so it cannot fire afterwards.
     */
    public Runnable pendingHide = null;

    /**
     * Set on key down, so that a back key up closes the view only after a matching down reached
     * this view.
     */
    public boolean backPressed = false;

    // back키 입력시 자동 닫기
    public int backCloseAction;

    /**
     * Walks up the parent chain recursively and returns the first OverlayView, or null when there
     * is none.
     */
    public final OverlayView findContainer(ViewParent v) {
        if (v != null) {
            if (v instanceof OverlayView)
                return (OverlayView) v;
            else
                return findContainer(v.getParent());
        }

        return null;
    }

    public ClosablePopupView(Context ctx, int width, int height, AdResponse data) {
        super(ctx, width, height, data, true);

        this.backCloseAction = data.backCloseAction;
    }

    @Override
    public void onShown() {

        // 방향 변환 대응
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int orientation = right - left < bottom - top ? 1 : 0;
                if (data.adType != orientation) {
                    suspended = false;
                    hideContent(AdListener.CLOSE_SIMPLE, false);
                }
            }
        });
    }


    @Override
    public void hideContent(int eventCode, boolean animated) {

        if (suspended) {
            View videoView = contentView.getView(StringDecoder.decode("c77c179fed549e"));
            VideoView v = null;
            if (videoView instanceof VideoView)
                v = (VideoView) videoView;

            if (v != null) {
                // Playback is marked as not wanted before the video is stopped, and the positive
                // button turns it back on.
                v.shouldPlay = false;
                ((VideoView) v).stopVideo();

                final VideoView videoRef = v;

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle(Html.fromHtml(AdTextProvider.getInstance().dialogTitle));
                builder.setMessage(AdTextProvider.getInstance().dialogMessage);
                builder.setNegativeButton(Html.fromHtml(AdTextProvider.getInstance().negativeButtonText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Clearing suspended first lets the repeated call skip the dialog and go
                        // on to the real close.
                        suspended = false;
                        hideContent(eventCode, animated);
                    }
                });

                builder.setPositiveButton(Html.fromHtml(AdTextProvider.getInstance().positiveButtonText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Resumes the video. The animator restart and the 700 ms delay of
                        // auto-hide happen only when the video has an animator.
                        videoRef.shouldPlay = true;
                        if (videoRef.playBtn != null) {
                            videoRef.playBtn.setChecked(true);
                        }

                        if (videoRef.animator != null) {
                            videoRef.animator.restart();
                            videoRef.posponeAutoHide(700L);
                        }
                    }
                });

                // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
                builder.setCancelable(false);

                AlertDialog alert = builder.create();

                alert.show();
                // The close waits for the user's choice; the negative button runs it later.
                return;
            }
        }

        super.hideContent(eventCode, animated);

        if (this.pendingHide != null) {
            handler.removeCallbacks(this.pendingHide);
            this.pendingHide = null;
        }

        // Without an OverlayView above this view, closing stops after super: nothing is dismissed
        // and the callback is not called.
        FrameLayout parentView = findContainer(getParent());
        if (parentView == null)
            return;

        parentView.setBackgroundColor(0x00000000);

        // The popup closes at once when animation is off, there is no exit animation, or the event
        // is CLOSE_EXIT. The callback then gets the event code right away.
        if (!animated || exitAnimation == null || eventCode == AdListener.CLOSE_EXIT) {
            OverlayView container = findContainer(getParent());
            if (container != null) {
                container.dismiss();
            }
            if (callback != null)
                callback.onClose(eventCode);

        } else {

            // 애니메이션 중지
            ArrayList<PopupAnimator> animators = AdRequestParams.findViews(this, PopupAnimator.class);
            // Hides every PopupAnimator below this view before the exit animation starts.
            for (PopupAnimator animator : animators) {
                animator.setVisibility(View.GONE);
            }


            final int thisEventCode = eventCode;

            // Posted so that it runs on a later pass of the message loop. The HideRunnable is
            // delayed by the exit animation's duration so it runs once that time has passed.
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);

                    postDelayed(new HideRunnable(ClosablePopupView.this, thisEventCode), exitAnimation.getDuration());

                    startAnimation(exitAnimation);
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The down event is consumed here and the close waits for the key up. Other keys are not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            backPressed = true;
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && backPressed) {

            backPressed = false;
            // The key up is consumed even when backCloseAction is negative and nothing closes.
            if (this.backCloseAction >= 0) {
                hideContent(this.backCloseAction, true);
            }

            return true;
        }

        return false;
    }
}
