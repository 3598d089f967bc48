/*
 * Edits an existing family record received as a serialized FamilyBean and sends only the collected
 * changes to FamilyApi.updateFamily. initView fills the form from the bean and wires the toolbar,
 * where saving uploads any chosen avatar first. Picker selections in onClick write their codes
 * into both params and family. Avatar images come from the camera or a gallery picker, are
 * processed in onActivityResult, and are queued in selectedImages. The params map is shared state
 * that builds up across clicks and is sent whole by submit, which then returns RESULT_OK and
 * closes the screen.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 编辑贫困户
 */

public class PoorEditingActivity extends BaseRedNavActivity {

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.et_poor_name)
    TextView et_poor_name;
    @Bind(R.id.iv_avatar)
    ImageView iv_poor_head;
    @Bind(R.id.et_poor_family_num)
    TextView et_poor_family_num;
    @Bind(R.id.et_poor_phone)
    EditText et_poor_phone;
    @Bind(R.id.et_poor_properties)
    TextView et_poor_properties;
    @Bind(R.id.et_poor_identify_standard)
    TextView et_poor_identify_standard;
    @Bind(R.id.et_poor_reason_of_poverty)
    TextView et_poor_reason_of_poverty;
    @Bind(R.id.et_poor_whether_army)
    TextView et_poor_whether_army;
    @Bind(R.id.et_poor_bank_number)
    EditText et_poor_bank_number;
    @Bind(R.id.et_poor_opening_bank)
    EditText et_poor_opening_bank;
    @Bind(R.id.et_poor_opening_bank_name)
    EditText et_poor_opening_bank_name;

    /**
     * Read from the intent in initView. submit reads its id, so a save requires this extra to have
     * been supplied.
     */
    private FamilyBean family;
    private ChooseGridViewAdapter gridAdapter;
    /**
     * 拍摄照片时，保存拍摄照片的本地路径
     */
    private File photoFile;
    private UploadImageBean tempImage;              //暂时保存当前选取的图片路径
    /**
     * Processed images are appended here and are not removed anywhere in this class, so each
     * avatar chosen on this screen is passed to the next upload.
     */
    private List<UploadImageBean> selectedImages = new ArrayList<>();       //保存处理后待上传的图片
    /**
     * Request body for updateFamily. The keys property, standard, cause and martyr_sib appear only
     * after the user picks a value. Phone and bank fields are written on every save, and avatar is
     * written after a successful upload.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Created in initView and used in onActivityResult to turn captured or picked paths into
     * upload beans.
     */
    private ImageProcessor imageHelper;
    private UploadManager2 uploadManager;
    /**
     * Both lists are recreated at the start of each upload. onFailure checks whether they are
     * empty to tell whether anything in this attempt succeeded.
     */
    private List<String> imageKeys;
    private List<Float> imageRatios;

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    public static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK_IMAGE = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_editing;
    }

    /**
     * Runs once to populate and wire the screen. The save listener set here is only triggered by a
     * later tap, and by then uploadManager has been assigned further down.
     */
    @Override
    public void initView() {
        // When the extra is absent the form keeps its layout defaults.
        family = (FamilyBean) getIntent().getSerializableExtra("FAMILY_ID_KEY");
        if (family != null){
            fillForm(family);
        }
        setLayoutState(View.VISIBLE);
        setToolbarTitle(getResources().getString(R.string.toolbar_poor_editing_title));
        setLeftButton(View.VISIBLE, new View.OnClickListener() {//toolbar标题左边点击事件
            @Override
            public void onClick(View v) {
                // Closes through ActivityStack without setting a result, so the caller sees no
                // change.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        // Saving first writes the four editable text fields into params. It then uploads queued
        // images, and the upload callback calls submit.
        setRightText(getResources().getString(R.string.toolbar_poor_editing_right), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPhone = et_poor_phone.getText().toString().trim();
                String newBankNumber = et_poor_bank_number.getText().toString().trim();
                String newOpeningBank = et_poor_opening_bank.getText().toString().trim();
                String newOpeningBankName = et_poor_opening_bank_name.getText().toString().trim();
                // These four keys are overwritten on every save, even when unchanged, so the
                // request always carries the current text.
                params.put("phone", newPhone);
                params.put("bank_card_id", newBankNumber);
                params.put("bank_name", newOpeningBank);
                params.put("bank_user_name", newOpeningBankName);
                // Each path that follows ends in dismissLoading: the upload failure branch, or
                // either outcome of submit.
                showLoading("");
                // A new callback is set on each tap, replacing the one from any earlier save.
                uploadManager.setCallback(new UploadCallback2() {
                    @Override
                    public void onStart() {
                        imageKeys = new ArrayList<>();
                        imageRatios = new ArrayList<>();
                    }

                    @Override
                    public void onFailure() {
                        // Empty lists mean no image from this attempt was recorded, so the form is
                        // still submitted without an avatar change. If some keys were already
                        // recorded, the save stops and shows a toast instead.
                        if (imageKeys.isEmpty() && imageRatios.isEmpty()) {
                            submit();
                        } else {
                            UiUtils.showToastSafely("");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, UploadImageBean> uploadedImages) {
                        // Every non-null bean writes its key to "avatar". With several uploaded
                        // images, the key iterated last is the one sent.
                        for (Map.Entry<String, UploadImageBean> entry : uploadedImages.entrySet()) {
                            UploadImageBean bean = entry.getValue();
                            if (bean != null) {
                                imageKeys.add(bean.getKey());
                                imageRatios.add(bean.getRatio());
                                params.put("avatar", bean.getKey());
                            }
                        }
                        submit();
                    }
                });
                //传图片
                uploadManager.upload(selectedImages, "family");
            }
        });

        imageHelper = new ImageProcessor(context);
        uploadManager = new UploadManager2();

        // 光标移到文字末尾
        et_poor_opening_bank_name.setSelection(et_poor_opening_bank_name.length());
        // These calls run after fillForm, so length() counts the loaded text and the cursor lands
        // after the existing value.
        et_poor_opening_bank.setSelection(et_poor_opening_bank.length());
        et_poor_bank_number.setSelection(et_poor_bank_number.length());
        et_poor_phone.setSelection(et_poor_phone.length());

    }

    /**
     * Sends params for family's id once a network check passes. On success it returns RESULT_OK
     * with an empty intent and finishes. On failure it dismisses the loader and shows a toast.
     */
    private void submit(){
        if (NetUtils.isNetworkConnected()) {
            FamilyApi.getInstance().updateFamily(family.get_id(), params, new ApiCallback() {
                @Override
                public void onSuccess(String res) {
                    dismissLoading();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finish2((Activity) context);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    dismissLoading();
                    // Shows the server message, or the fixed fallback text when the message is
                    // empty.
                    UiUtils.showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
                }
            });

        } else {
            dismissLoading();
            UiUtils.showToast("");
        }
    }

    /**
     * Copies the bean into the form and turns stored numeric codes back into labels. The codes
     * handled match those written by onClick: property 1–6, standard 1–3, and cause 1, 2 and 4–10,
     * with no case for 3. Any other code takes the default branch.
     */
    private void fillForm(FamilyBean family){
        et_poor_name.setText(family.getName());
        ImageLoader2.load(context, iv_poor_head, family.getAvatar(),
                R.mipmap.ic_user_placeholder, "", null);
        // counts may be null, in which case the member-count field is left as it is. Appending ""
        // turns the member count into text.
        if (family.getCounts() != null){
            et_poor_family_num.setText(family.getCounts().getMembers() + "");
        }
        et_poor_phone.setText(family.getPhone());
        switch (family.getProperty()){
            case 1:
                et_poor_properties.setText("");
                break;
            case 2:
                et_poor_properties.setText("");
                break;
            case 3:
                et_poor_properties.setText("");
                break;
            case 4:
                et_poor_properties.setText("");
                break;
            case 5:
                et_poor_properties.setText("");
                break;
            case 6:
                et_poor_properties.setText("");
                break;
            default:
                et_poor_properties.setText("");
                break;
        }
        switch (family.getStandard()){
            case 1:
                et_poor_identify_standard.setText("");
                break;
            case 2:
                et_poor_identify_standard.setText("");
                break;
            case 3:
                et_poor_identify_standard.setText("");
                break;
            default:
                et_poor_identify_standard.setText("");
                break;
        }
        switch (family.getCause()){
            case 1:
                et_poor_reason_of_poverty.setText("");
                break;
            case 2:
                et_poor_reason_of_poverty.setText("");
                break;
            case 4:
                et_poor_reason_of_poverty.setText("");
                break;
            case 5:
                et_poor_reason_of_poverty.setText("");
                break;
            case 6:
                et_poor_reason_of_poverty.setText("");
                break;
            case 7:
                et_poor_reason_of_poverty.setText("");
                break;
            case 8:
                et_poor_reason_of_poverty.setText("");
                break;
            case 9:
                et_poor_reason_of_poverty.setText("");
                break;
            case 10:
                // For example, a stored cause of 10 shows 交通条件落后, the same label that onClick maps
                // back to 10.
                et_poor_reason_of_poverty.setText("交通条件落后");
                break;
            default:
                et_poor_reason_of_poverty.setText("");
                break;
        }
        if (family.isMartyr_sib()){
            et_poor_whether_army.setText("");
        }else {
            et_poor_whether_army.setText("");
        }
        // A family without a bank card leaves the three bank fields untouched. Null subfields are
        // shown as empty text.
        if (family.getBank_card() != null){
            et_poor_bank_number.setText(family.getBank_card().getCard_id() == null ? "" : family.getBank_card().getCard_id());
            et_poor_opening_bank_name.setText(family.getBank_card().getName() == null ? "" : family.getBank_card().getName());
            et_poor_opening_bank.setText(family.getBank_card().getBank() == null ? "" : family.getBank_card().getBank());
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Makes the field focusable, gives it focus, and sets the window's soft input mode so the
     * keyboard is shown.
     */
    public static void focusAndShowKeyboard(Activity context, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * A single handler serves the five bound clickable views and dispatches on the view id. The
     * avatar opens a camera or gallery sheet. The other four open selection sheets whose chosen
     * label is turned back into a code.
     */
    @Override
    @OnClick({R.id.iv_avatar, R.id.et_poor_properties, R.id.et_poor_identify_standard, R.id.et_poor_reason_of_poverty, R.id.et_poor_whether_army})
    public void onClick(View v) {
        List<ActionSheetBean> list = new ArrayList<>();
        switch (v.getId()){
            case R.id.iv_avatar:
                String[] entries = getResources().getStringArray(R.array.upload_head);
                // Each item's id is its index as a string. actionSheetListener, however,
                // dispatches on position, where 0 means camera and 1 means gallery.
                for (int i = 0; i < entries.length; i++) {
                    list.add(new ActionSheetBean("" + i, entries[i]));
                }
                ActionSheetDialog.showSheet(context, "", list, actionSheetListener);
                break;
            case R.id.et_poor_properties:
                ActionSheetDialog.showSelection(list, context,
                        R.string.poor_property,
                        R.array.poor_attribute,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object object) {
                                // Starts at 1, so a label that matches none of the cases is saved
                                // as property 1.
                                int property = 1;
                                ActionSheetBean bean = (ActionSheetBean) object;
                                // The match is on the exact label text from
                                // R.array.poor_attribute. Changing an entry in that array without
                                // changing this switch sends the default code.
                                switch (bean.getName()){
                                    case "一般贫困户":
                                        property = 1;
                                        break;
                                    case "低保户":
                                        property = 2;
                                        break;
                                    case "五保户":
                                        property = 3;
                                        break;
                                    case "低保贫困户":
                                        property = 4;
                                        break;
                                    case "一般农户":
                                        property = 5;
                                        break;
                                    case "五保贫困户":
                                        property = 6;
                                        break;
                                }
                                // The label, params and family are updated together, so the form
                                // display, the outgoing request and the in-memory bean stay in
                                // step.
                                et_poor_properties.setText(bean.getName());
                                params.put("property", property);
                                family.setProperty(property);
                                ActionSheetDialog.hideSheet();
                            }
                        });
                break;
            case R.id.et_poor_identify_standard:
                ActionSheetDialog.showSelection(list, context,
                        R.string.poor_standard,
                        R.array.identify_standard,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object object) {
                                // Defaults to 1 when the chosen label from
                                // R.array.identify_standard matches none of the cases.
                                int standard = 1;
                                ActionSheetBean bean = (ActionSheetBean) object;
                                switch (bean.getName()){
                                    case "国家标准":
                                        standard = 1;
                                        break;
                                    case "省定标准":
                                        standard = 2;
                                        break;
                                    case "市定标准":
                                        standard = 3;
                                        break;
                                }
                                et_poor_identify_standard.setText(bean.getName());
                                params.put("standard", standard);
                                family.setStandard(standard);
                                ActionSheetDialog.hideSheet();
                            }
                        });
                break;
            case R.id.et_poor_reason_of_poverty:
                ActionSheetDialog.showSelection(list, context,
                        R.string.poor_cause,
                        R.array.poor_cause,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object object) {
                                // No label maps to 3, matching fillForm. An unmatched label is
                                // sent as 1.
                                int cause = 1;
                                ActionSheetBean bean = (ActionSheetBean) object;
                                switch (bean.getName()){
                                    case "因病":
                                        cause = 1;
                                        break;
                                    case "因残":
                                        cause = 2;
                                        break;
                                    case "因灾":
                                        cause = 4;
                                        break;
                                    case "缺土地":
                                        cause = 5;
                                        break;
                                    case "缺水":
                                        cause = 6;
                                        break;
                                    case "缺技术":
                                        cause = 7;
                                        break;
                                    case "缺劳力":
                                        cause = 8;
                                        break;
                                    case "缺资金":
                                        cause = 9;
                                        break;
                                    case "交通条件落后":
                                        cause = 10;
                                        break;
                                }
                                et_poor_reason_of_poverty.setText(bean.getName());
                                params.put("cause", cause);
                                family.setCause(cause);
                                ActionSheetDialog.hideSheet();
                            }
                        });
                break;
            case R.id.et_poor_whether_army:
                ActionSheetDialog.showSelection(list, context,
                        R.string.martyr_sib,
                        R.array.general_whether,
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, Object object) {
                                // Although it starts as true, any label other than "是" ends as
                                // false through the 否 or default case.
                                boolean martyr_sib = true;
                                ActionSheetBean bean = (ActionSheetBean) object;
                                switch (bean.getName()){
                                    case "是":
                                        martyr_sib = true;
                                        break;
                                    case "否":
                                        martyr_sib = false;
                                        break;
                                    default:
                                        martyr_sib = false;
                                        break;
                                }
                                et_poor_whether_army.setText(bean.getName());
                                params.put("martyr_sib", martyr_sib);
                                family.setMartyr_sib(martyr_sib);
                                ActionSheetDialog.hideSheet();
                            }
                        });
                break;
        }
    }

    /**
     * 头像选择弹窗的回调：拍照或从相册选择
     */
    ActionSheetDialog.OnItemClickListener actionSheetListener = new ActionSheetDialog.OnItemClickListener(){

        @Override
        public void onItemClick(View view, int position, Object object) {
            // Positions follow the order of R.array.upload_head. Any position other than 0 or 1
            // does nothing and leaves the sheet open.
            switch (position) {
                case 0:
                    openCamera(REQUEST_CAMERA);
                    ActionSheetDialog.hideSheet();
                    break;
                case 1:
                    // Asks for a single image with no camera tile. The result arrives under
                    // REQUEST_PICK_IMAGE.
                    MultiImageSelector.create()
                            .single()
                            .showCamera(false)
                            .start(PoorEditingActivity.this, REQUEST_PICK_IMAGE);
                    ActionSheetDialog.hideSheet();
                    break;
            }
        }
    };

    /**
     * 打开相机
     */
    public void openCamera(int flag) {
        // Stores the target file in photoFile because the camera writes to that path instead of
        // returning data. onActivityResult reads the path back, and onSaveInstanceState keeps it
        // if the activity is recreated meanwhile.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍摄的照片保存在本地的指定位置
        photoFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, flag);
    }

    /**
     * 在onActivityResult中进行图像处理的回调，处理后的图片用于上传
     */
    UploadCallback uploadListener = new UploadCallback() {

        @Override
        public void onStart() {
            showLoading("");
        }

        @Override
        public void onFailure() {
            dismissLoading();
        }

        @Override
        public void onSuccess(int status, List<UploadImageBean> list) {
            dismissLoading();
            if (status == 1) {
                for (int i = 0; i < list.size(); i++){
                    tempImage = new UploadImageBean();
                    tempImage.setImagePath(list.get(i).getImagePath());
                    selectedImages.add(list.get(i));
                    ImageLoader2.loadThumbnail(context, iv_poor_head, list.get(i).getImagePath(), R.mipmap.ic_user_placeholder, null);
                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key as onSaveInstanceState. If no capture was pending, photoFile keeps its
        // current value.
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are processed, so a cancelled capture or pick leaves the queued
        // images and avatar as they were.
        if (resultCode == RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            List<String> paths = null;
            switch (requestCode) {
                case REQUEST_CAMERA:
                    paths = new ArrayList<>();
                    // Depends on photoFile having been set by openCamera or restored by
                    // onRestoreInstanceState.
                    paths.add(photoFile.getPath());
                    imageHelper.process(1, paths, uploadListener);
                    break;
                case REQUEST_PICK_IMAGE:
                    // The picker returns its paths under "select_result". Any exception here, such
                    // as from null data, is printed and the pick is dropped.
                    try {
                        //拿到intent，调用数据。返回的是一张图片的地址
                        paths = data.getStringArrayListExtra("select_result");
                        // 图像处理
                        imageHelper.process(1, paths, uploadListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
