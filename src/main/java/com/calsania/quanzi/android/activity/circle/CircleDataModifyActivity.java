/*
 * Edit screen for a circle's settings, opened with a serialized CircleVO extra. onCreate finishes
 * if the extra is missing. Otherwise it binds the views and attaches listeners for the
 * sub-editors, the toggles and the photo dialog. onActivityResult works in two parts. Request
 * codes 3, 4 and 5 bring back new introduction, name and ceiling text. Codes 0, 1 and 2 run the
 * pick or camera step, then crop, then upload for the head image. submitChanges sends all current
 * field values in one request.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CircleDataModifyActivity extends BaseActivity {
    /**
     * Intent extra key for the CircleVO to edit. onCreate closes the screen when it is absent.
     */
    public static String EXTRA_CIRCLE_VO = "circleVO";
    /**
     * Relative path for head image uploads, used by handleCropResult.
     */
    private final String imageUpdateUrl = "/circle/updateimg";
    /**
     * submitChanges posts every edited field to this path, not just the introduction.
     */
    private final String introUpdateUrl = "/circle/updateintroduce";
    /**
     * Holds the most recently cropped bitmap sent for upload. It is set in handleCropResult.
     */
    Bitmap pendingBitmap;
    CircleVO circle;
    ImageView headImageView;
    ToggleButton validationToggle;
    ToggleButton publicToggle;
    TextView publicView;
    TextView validationView;
    private ImageView backButton;
    private ImageView headEditButton;
    private TextView introduceView;
    private RelativeLayout headLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout ceilingLayout;
    private TextView nameView;
    private TextView ceilingView;

    /**
     * Takes the cropped bitmap from the data extra and uploads it together with the circle id. A
     * result without extras does nothing.
     */
    private void handleCropResult(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            pendingBitmap = extras.getParcelable("data");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", circle.id));
            CircleImageUploadCallback apiTask = new CircleImageUploadCallback(this);
            // 20 * 1000 gives a 20000 ms connect timeout. The task runs on
            // ApiCallback.THREAD_POOL_EXECUTOR instead of the default executor that execute would
            // use.
            apiTask.setConnectTimeout(20 * 1000).executeOnExecutor(ApiCallback.THREAD_POOL_EXECUTOR
                    , imageUpdateUrl, params, pendingBitmap);

        }
    }

    /**
     * Fills the views from circle and shows 是 or 否 to match isPublic and validation. initViews
     * attaches the checked-change listeners before this runs, so setChecked here fires them
     * whenever the value differs from the toggle's current state.
     */
    private void bindCircle() {
        introduceView.setText(circle.introduce);
        ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/circleImages/"
                + circle.headImg, headImageView);
        nameView.setText(circle.name);
        // The ceiling is shown as plain digits, and submitChanges sends this text back unchanged
        // unless it is edited.
        ceilingView.setText(String.valueOf(circle.ceiling));
        if (circle.isPublic) {
            publicView.setText("是");
        } else {
            publicView.setText("否");
        }
        publicToggle.setChecked(circle.isPublic);
        publicToggle.setEnabled(true);
        validationToggle.setChecked(circle.validation);
        validationToggle.setEnabled(true);
        if (circle.validation) {
            validationView.setText("是");
        } else {
            validationView.setText("否");
        }
    }

    /**
     * 选择提示对话框
     */
    final void showPhotoDialog() {
        //对话框
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        // The dialog is built from dialog_photo. Each of its three choice listeners receives both
        // this activity and the dialog.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.dialog_photo, null);
        dialog.setContentView(view);

        TextView album = (TextView) view.findViewById(R.id.dialog_photo_album);
        TextView camera = (TextView) view.findViewById(R.id.dialog_photo_picture);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_photo_cancel);
        album.setOnClickListener(new CircleImageAlbumListener(this, dialog));
        camera.setOnClickListener(new CircleImageCameraListener(this, dialog));
        cancel.setOnClickListener(new DialogCancelListener(this, dialog));
        //设置window的对齐方式
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog的宽度
        lp.width = DensityUtil.dp2px(this, 220.0F);
        dialog.onWindowAttributesChanged(lp);
        dialog.show();
    }


    /**
     * Broadcast with refresh set to true, which CircleChangeReceiver answers by showing its
     * loading dialog and reloading the circle.
     */
    final void sendRefreshBroadcast() {
        Intent intent = new Intent("com.calsania.quanzi.android.circlechange");
        intent.putExtra("refresh", true);
        sendBroadcast(intent);
    }


    /**
     * Must run after setContentView, because every lookup reads the inflated layout. bindCircle
     * comes last, after all listeners are attached.
     */
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.cir_modify_menu);
        headEditButton = (ImageView) findViewById(R.id.cir_modify_head_edit);
        introduceView = (TextView) findViewById(R.id.circle_data_introduce);
        headLayout = (RelativeLayout) findViewById(R.id.cir_modify_head_layout);
        headImageView = (ImageView) findViewById(R.id.cir_modify_head_img);
        publicToggle = (ToggleButton) findViewById(R.id.cir_modify_public_toggle);
        validationToggle = (ToggleButton) findViewById(R.id.cir_modify_validation_toggle);
        introduceLayout = (RelativeLayout) findViewById(R.id.cir_modify_introduce_layout);
        ceilingLayout = (RelativeLayout) findViewById(R.id.cir_modify_ceiling_layout);
        nameView = (TextView) findViewById(R.id.cir_modify_name);
        ceilingView = (TextView) findViewById(R.id.cir_modify_ceiling);
        publicView = (TextView) findViewById(R.id.cir_modify_public);
        validationView = (TextView) findViewById(R.id.cir_modify_validation);

        // The head image, the edit icon and the whole head row each get their own
        // CircleDataModifyClickListener, so all three respond the same way.
        headImageView.setOnClickListener(new CircleDataModifyClickListener(this));
        headEditButton.setOnClickListener(new CircleDataModifyClickListener(this));
        backButton.setOnClickListener(new CircleDataModifyBackListener(this));
        findViewById(R.id.cir_modify_save).setOnClickListener(new CircleDataSaveListener(this));
        headLayout.setOnClickListener(new CircleDataModifyClickListener(this));
        introduceLayout.setOnClickListener(new CircleIntroOpenListener(this));
        findViewById(R.id.cir_modify_name_layout).setOnClickListener(new CircleNameOpenListener(this));
        ceilingLayout.setOnClickListener(new CircleMaxMemberOpenListener(this));

        publicToggle.setOnCheckedChangeListener(new CircleCheckChangeListener(this));
        validationToggle.setOnCheckedChangeListener(new CircleSecondCheckChangeListener(this));

        bindCircle();

    }

    /**
     * 截取图片
     *
     * @param uri 需要截取的图片的路径
     */
    public void cropImage(Uri uri) {
        // Asks for a square 1:1 crop scaled to 200 by 200 pixels, returned as a bitmap inside the
        // data extra. handleCropResult reads it from there.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//设置Uri及类型
        intent.putExtra("crop", "true");//发送裁剪信号
        intent.putExtra("aspectX", 1);//X方向上的比例
        intent.putExtra("aspectY", 1);//Y方向上的比例
        intent.putExtra("outputX", 200);//裁剪区的宽
        intent.putExtra("outputY", 200);//裁剪区的高
        intent.putExtra("scale", true);//是否保留比例
        intent.putExtra("return-data", true);//是否将数据保留在Bitmap中返回
        System.out.print(uri + "");
        System.out.print("path==" + uri.getPath());

        // Request code 2 sends the crop result to the case 2 branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Builds the request from what the views show now, so values brought back by the sub-editors
     * are included. Booleans go as true or false, and the ceiling goes as the view's text, for
     * example 50.
     */
    protected void submitChanges() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id",
                circle.id));
        params.add(new BasicNameValuePair("introduce", introduceView
                .getText().toString()));
        params.add(new BasicNameValuePair("name", nameView.getText()
                .toString()));
        params.add(new BasicNameValuePair("ceiling", ceilingView.getText()
                .toString()));
        params.add(new BasicNameValuePair("isPublic", String
                .valueOf(publicToggle.isChecked())));
        params.add(new BasicNameValuePair("validation", String
                .valueOf(validationToggle.isChecked())));

        CircleDataModifyCallback apiOperateTask = new CircleDataModifyCallback(
                this);
        // Uses plain execute with no custom timeout, unlike the image upload.
        apiOperateTask.execute(introUpdateUrl, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sub-editor results use the same number for request code and result code. A null intent
        // returns from the whole method, which also skips the switch below.
        if (requestCode == 3
                && resultCode == 3) {
            if (data == null) {
                return;
            }
            introduceView.setText(data.getStringExtra("cirIntroBack"));

        }
        if (requestCode == 4
                && resultCode == 4) {
            if (data == null) {
                return;
            }
            nameView.setText(data.getStringExtra("name"));

        }
        if (requestCode == 5
                && resultCode == 5) {
            if (data == null) {
                return;
            }
            ceilingView.setText(data.getStringExtra("ceiling"));

        }

        //resultCode为0，说明没有返回任何结果
        if (resultCode != 0) {
            //说明有数据返回
            switch (requestCode) {
                // Album pick: the returned content URI is passed straight to cropping.
                case 0:
                    cropImage(data.getData());
                    break;

                case 1:
                    // Camera: the photo is read back from a fixed file under DCIM/camera on
                    // external storage. When storage is not mounted, a notice is shown instead.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/camera/circleImage.JPEG")));
                    } else {
                        ToastUtil.showNotice(getApplicationContext(), "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 2:
                    // Crop: the bitmap arrives in the intent extras.
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
                // Request codes 3 to 5 also arrive here with non-zero result codes and end in this
                // branch.
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so no layout is inflated for a screen that closes at
        // once.
        circle = (CircleVO) getIntent().getSerializableExtra(EXTRA_CIRCLE_VO);
        if (circle == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_cir_data_modify);

        initViews();

    }
}
