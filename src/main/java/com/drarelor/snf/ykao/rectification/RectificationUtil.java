/*
 * Shows AnyLayer pop-up dialogs for privacy consent and permission explanations, and reports each
 * button press through DialogClickCallback: tvKnow leads to onSure and tvRefuse to onCancel. The
 * first consent dialog embeds clickable agreement and privacy links built from SpannableClickable,
 * which opens the matching page through BFYMethod. The permission dialog is gated per position by
 * a boolean kept in SPUtils, so for positions 1–5 it appears at most once across app runs; after
 * that, only a toast is shown. All dialogs block outside taps and the back key, so the user must
 * press one of the two buttons.
 */
package com.drarelor.snf.ykao.rectification;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.drarelor.snf.ykao.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class RectificationUtil {

  /**
   * onSure is bound to tvKnow and onCancel to tvRefuse in every dialog shown here.
   */
  public interface DialogClickCallback {
    void onSure();
    void onCancel();
  }

  //弹出温馨提示弹窗
  public static void showTipDialog(Context context, DialogClickCallback dialogClickCallback) {
    // Both buttons are registered with onClickToDismiss, so either press closes the layer as well
    // as notifying the callback.
    AnyLayer.with(context)
        .contentView(R.layout.dialog_warm_tip)//设置弹窗的布局
        .cancelableOnTouchOutside(false)//设置点外部是否可以关闭
        .cancelableOnClickKeyBack(false)//设置返回键是否可以关闭
        .backgroundColorInt(context.getResources().getColor(R.color.update_bg))//设置半透明背景颜色
        .gravity(Gravity.CENTER)//设置位置
        .defaultContentAnimDuration(1000)//设置弹窗动画时间
        .contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        })
        .onClickToDismiss(R.id.tvKnow, (layer, v) -> {
          dialogClickCallback.onSure();
        })
        .onClickToDismiss(R.id.tvRefuse, (layer, v) -> {
          dialogClickCallback.onCancel();
        })
        .bindData(layer -> {
          // The text is joined from plain strings and two spans. Position 1 marks the user
          // agreement link, and any other value, here 2, marks the privacy policy.
          SpannableStringBuilder agreement = new SpannableStringBuilder();
          agreement.append("为保证正常使用，需要获取部分权限 并同意相关");
          agreement.append(setClickableSpan(context, "《用户协议》", 1));
          agreement.append("和");
          agreement.append(setClickableSpan(context, "《隐私政策》", 2));
          agreement.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
          TextView tvContent = layer.getView(R.id.tvContent);
          // Without LinkMovementMethod the ClickableSpans would never receive clicks. The
          // transparent highlight hides the tinted background a pressed link would otherwise show.
          tvContent.setMovementMethod(LinkMovementMethod.getInstance());
          tvContent.setHighlightColor(Color.TRANSPARENT);
          tvContent.setText(agreement);
          TextView tvKnow = layer.getView(R.id.tvKnow);
          TextView tvRefuse = layer.getView(R.id.tvRefuse);
          addScaleTouch(tvRefuse);
          addScaleTouch(tvKnow);
        })
        .show();
  }

  //弹出温馨提示弹窗(再次查看模式)
  public static void showTipDialogAgain(Context context, DialogClickCallback dialogClickCallback) {
    // Unlike showTipDialog, tvRefuse here uses onClick, not onClickToDismiss. The layer stays open
    // after onCancel, so the caller's onCancel must handle leaving.
    AnyLayer.with(context)
        .contentView(R.layout.dialog_warm_tip)//设置弹窗的布局
        .cancelableOnTouchOutside(false)//设置点外部是否可以关闭
        .cancelableOnClickKeyBack(false)//设置返回键是否可以关闭
        .backgroundColorInt(context.getResources().getColor(R.color.update_bg))//设置半透明背景颜色
        .gravity(Gravity.CENTER)//设置位置
        .defaultContentAnimDuration(1000)//设置弹窗动画时间
        .contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        })
        .onClickToDismiss(R.id.tvKnow, (layer, v) -> {
          dialogClickCallback.onSure();
        })
        .onClick(R.id.tvRefuse, (layer, v) -> {
          dialogClickCallback.onCancel();
        })
        .bindData(layer -> {
          TextView tvContent = layer.getView(R.id.tvContent);
          tvContent.setMovementMethod(LinkMovementMethod.getInstance());
          tvContent.setHighlightColor(Color.TRANSPARENT);
          // The text is set as a plain String with no spans, so the titles in 《》 are not clickable
          // in this variant.
          tvContent.setText("我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。");
          TextView tvKnow = layer.getView(R.id.tvKnow);
          TextView tvRefuse = layer.getView(R.id.tvRefuse);
          // The same layout is reused with new labels. tvKnow ("再次查看") still triggers onSure and
          // tvRefuse ("退出软件") triggers onCancel.
          tvKnow.setText("再次查看");
          tvRefuse.setText("退出软件");
          addScaleTouch(tvRefuse);
          addScaleTouch(tvKnow);
        })
        .show();
  }

  //弹出权限弹窗
  public static void showPermission(Context context, int position, DialogClickCallback dialogClickCallback) {
    // Each position from 1 to 5 has its own flag key. The first call stores true and falls through
    // to the dialog; later calls only toast and return, without invoking either callback. Example:
    // the first call with 2 writes permission2=true and shows the dialog, and the second call only
    // toasts. Position 0, or any value outside 1–5, has no gate and shows the dialog every time.
    if (position == 1) {
      if (SPUtils.getInstance().getBoolean("permission1", false)) {
        ToastUtils.showLong("请到系统设置开启存储权限");
        return;
      } else {
        SPUtils.getInstance().put("permission1", true);
      }
    }
    if (position == 2) {
      if (SPUtils.getInstance().getBoolean("permission2", false)) {
        ToastUtils.showLong("请到系统设置开启存储权限");
        return;
      } else {
        SPUtils.getInstance().put("permission2", true);
      }
    }
    if (position == 3) {
      if (SPUtils.getInstance().getBoolean("permission3", false)) {
        ToastUtils.showLong("请到系统设置开启存储权限");
        return;
      } else {
        SPUtils.getInstance().put("permission3", true);
      }
    }
    if (position == 4) {
      if (SPUtils.getInstance().getBoolean("permission4", false)) {
        // The toast names only the permissions still not granted. If both storage and camera are
        // granted, the inserted part is empty.
        String permission = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          permission = permission + "存储";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          permission = permission + "相机";
        }
        ToastUtils.showLong("请到系统设置开启" + permission + "权限");
        return;
      } else {
        SPUtils.getInstance().put("permission4", true);
      }
    }
    if (position == 5) {
      if (SPUtils.getInstance().getBoolean("permission5", false)) {
        ToastUtils.showLong("请到系统设置开启相机权限");
        return;
      } else {
        SPUtils.getInstance().put("permission5", true);
      }
    }
    // This point is reached only on the first call for positions 1–5, or on any call for an
    // ungated position.
    AnyLayer.with(context)
        .contentView(R.layout.dialog_permission)//设置弹窗的布局
        .cancelableOnTouchOutside(false)//设置点外部是否可以关闭
        .cancelableOnClickKeyBack(false)//设置返回键是否可以关闭
        .backgroundColorInt(context.getResources().getColor(R.color.update_bg))//设置半透明背景颜色
        .gravity(Gravity.CENTER)//设置位置
        .defaultContentAnimDuration(1000)//设置弹窗动画时间
        .contentAnim(new LayerManager.IAnim() {
          @Override
          public Animator inAnim(View target) {
            return AnimHelper.createAlphaInAnim(target);
          }

          @Override
          public Animator outAnim(View target) {
            return AnimHelper.createAlphaOutAnim(target);
          }
        })
        .onClickToDismiss(R.id.tvKnow, (layer, v) -> {
          dialogClickCallback.onSure();
        })
        .onClickToDismiss(R.id.tvRefuse, (layer, v) -> {
          dialogClickCallback.onCancel();

        })
        .bindData(layer -> {
          TextView tvContent = layer.getView(R.id.tvContent);
          // The body text depends on position, and positions 1–3 share the same text. For any
          // position other than 0–5, the layout's own text is left in place.
          if (position == 0) {
            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                "\n" +
                "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。");
          }else if (position == 1) {
            tvContent.setText("存储权限：用于加入书签\n");
          }else if (position == 2) {
            tvContent.setText("存储权限：用于加入书签\n");
          }else if (position == 3) {
            tvContent.setText("存储权限：用于加入书签\n");
          }else if (position == 4) {
            // The grants are checked again at bind time, so the body lists one line per permission
            // still missing when the dialog opens.
            String permission = "";
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              permission = permission + "存储权限：用于二维码扫描\n";
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              permission = permission + "相机权限：用于二维码扫描\n";
            }
            tvContent.setText(permission);
          }else if (position == 5) {
            tvContent.setText("相机权限：用于二维码扫描\n");
          }
          TextView tvKnow = layer.getView(R.id.tvKnow);
          TextView tvRefuse = layer.getView(R.id.tvRefuse);
          addScaleTouch(tvRefuse);
          addScaleTouch(tvKnow);
        })
        .show();
  }

  /**
   * 富文本点击事件的处理
   */
  private static SpannableString setClickableSpan(Context context, String str, int position) {
    // The span covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to it,
    // such as "和", from extending the link.
    SpannableString spannableString = new SpannableString(str);
    //设置文字的单击事件
    SpannableClickable clickableSpan = new SpannableClickable(context, ContextCompat.getColor(context, R.color.black), position);
    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  private static void addScaleTouch(View view) {
    // Only DOWN and UP change the scale; other actions, including cancel, leave the current scale
    // as it is. Returning false leaves the event unconsumed, so the layer's click handlers on the
    // same view still fire.
    view.setOnTouchListener((v, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
          break;
        case MotionEvent.ACTION_UP:
          view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
          break;
        default:
          break;
      }
      return false;
    });
  }

  /**
   * ClickableSpan被点击的回调等
   */
  private static class SpannableClickable extends ClickableSpan {
    /**
     * lastTime starts at 0, so the first click on a span always gets through. Each span instance
     * keeps its own time.
     */
    private long lastTime;
    private Context context;
    private int textColor;
    private int position;

    /**
     * 创建ClickableSpan
     * @param textColor 设置超链接文字颜色
     * @param position  用户协议给1，其他为隐私政策
     */
    SpannableClickable(Context context, int textColor, int position) {
      this.context = context;
      this.textColor = textColor;
      this.position = position;
    }

    /**
     * 用户点击 超链接后触发
     */
    @Override
    public void onClick( View widget) {
        // Clicks less than 1000 ms after the last accepted one are dropped. Example: an accepted
        // click at t, then clicks at t+400 (ignored) and t+1200 (accepted).
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();
        // The context passed to showTipDialog must be a BFYBaseActivity, or this cast throws when
        // a link is tapped. Position 1 opens the user agreement, and any other value opens the
        // privacy policy.
        BFYMethod.openUrl((BFYBaseActivity) context,position == 1 ? UrlTypeUserAgreement:UrlTypePrivacy);
    }

    /**
     * 可以对 单击文字进行修改
     */
    @Override
    public void updateDrawState( TextPaint ds) {
      // super applies the default link styling. The color is then replaced with textColor (black,
      // as passed by setClickableSpan), the underline is kept, and any shadow is removed.
      super.updateDrawState(ds);
      ds.setColor(textColor);
      //设置下划线
      ds.setUnderlineText(true);
      ds.clearShadowLayer();
    }
  }
}
