/*
 * Lets the user fill in a goods entry and publish it: producing family, title, category, price,
 * unit, stock, freight, either immediate delivery or a supply window, a cover photo and detail
 * photos. Picker and dialog callbacks write their choices to the on-screen labels and to the
 * shared params map. The publish button validates the labels and fields, then uploads the detail
 * photos plus the cover in one batch through goodsUploader. From the returned keys it fills cover,
 * images and image_ratios, and submitGoods then sends params. Cover photos pass through a crop
 * step into coverUri, while detail photos pass through imageUploader into photoAdapter.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.InputRangeFilter;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.ui.model.my.commodity.AddGoodsBean;
import com.ixrario.app.ui.model.my.commodity.AddGoosInfo;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.widget.DatePickerDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：发布商品
 */
public class CommodityReleaseActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Activity-result codes: 1 is a camera shot for the detail grid, 2 a multi-selection for the
     * grid, 5 a camera shot destined for the cover crop, and 4 a single gallery pick for the
     * cover.
     */
    public static final int REQUEST_SINGLE_IMAGE = 1;
    public static final int REQUEST_MULTI_IMAGE = 2;
    public static final int REQUEST_CROP = 5;
    private static final int REQUEST_SELECT_RESULT = 4;
    /**
     * This shares the value 1 with REQUEST_SINGLE_IMAGE, but it travels only through the
     * permission callbacks, never through onActivityResult, so the two cannot be confused.
     */
    private static final int PERMISSION_CAMERA_REQUEST = 1;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.et_commodity_stock)
    EditText et_commodity_stock;
    @Bind(R.id.et_commondity_description)
    EditText et_commondity_description;
    @Bind(R.id.et_commondity_price)
    EditText et_commondity_price;
    @Bind(R.id.et_commondity_title)
    EditText et_commondity_title;
    @Bind(R.id.gv_commondity_photo)
    MyGridView gv_commondity_photo;
    @Bind(R.id.iv_commondity_cover)
    ImageView iv_commondity_cover;
    @Bind(R.id.iv_del_picture)
    ImageView iv_del_picture;
    @Bind(R.id.linear_begin_time)
    LinearLayout linear_begin_time;
    @Bind(R.id.linear_end_time)
    LinearLayout linear_end_time;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;
    @Bind(R.id.tv_commodity_freight)
    TextView tv_commodity_freight;
    @Bind(R.id.tv_commondity_classification)
    TextView tv_commondity_classification;
    @Bind(R.id.tv_commondity_measurement)
    TextView tv_commondity_measurement;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * 拍照的照片存储位置
     */
    private File cameraFile;
    /**
     * Holds the detail photos. The list it returns is what gets uploaded, with the cover appended
     * to it at publish time.
     */
    private ChooseGridViewAdapter photoAdapter;
    /**
     * Turns shot or picked image paths into UploadImageBean entries and reports through
     * uploadCallback. Every call in this activity passes type 2.
     */
    private ImageProcessor imageUploader;
    /**
     * Uploads the detail photos and the cover together. Its callback is replaced on every publish
     * attempt.
     */
    private UploadManager2 goodsUploader;
    /**
     * Set to the cover's local path just before upload. Upload success tells the cover apart from
     * the detail photos by comparing image paths with this bean.
     */
    private UploadImageBean coverImage;
    /**
     * Mirrors the check box after each click on it. The date pickers write times into params only
     * while this is false. The publish handler reads cb itself instead of this field.
     */
    private boolean isImmediateDelivery;
    /**
     * Loaded from UserStore in initAdapter. If it is null or empty, tapping the family label opens
     * nothing.
     */
    private List<FamilyBean> families;
    /**
     * uploadedImages and imageRatios are recreated in each upload's onStart. They are then filled
     * in parallel for the non-cover images, so entry i of one matches entry i of the other.
     */
    private ArrayList<String> uploadedImages;
    private ArrayList<Float> imageRatios;
    /**
     * Set only when a crop finishes. Publishing refuses to proceed while it is null.
     */
    private Uri coverUri;
    private String poorName;
    @Bind(R.id.tv_poor_name)
    TextView tv_poor_name;
    /**
     * The preset family id from the intent. It goes into params only when a preset name is also
     * present.
     */
    private String familyId;
    /**
     * These hold values from DatePickerDialog.getSelectedTime(), with 0 meaning not chosen. An end
     * is accepted only after the start, and it is cleared when a new start reaches or passes it.
     */
    private long deliveryStartTime;
    private long deliveryEndTime;

    /**
     * This holds request fields gathered from the pickers and the publish button. Nothing clears
     * it, except that a new start on or after the picked end drops delivery_end, so values from an
     * earlier attempt stay until they are overwritten.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * 处理图片的回调
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            // Shows a progress dialog while images are processed. Both onFailure and onSuccess
            // dismiss it.
            LoadingDialog.showLoadingWithMessage(context, "图片处理中...", null);
        }

        @Override
        public void onFailure() {
            LoadingDialog.dismissLoading();
        }

        @Override
        public void onSuccess(int uploadType, List<UploadImageBean> imagePaths) {
            LoadingDialog.dismissLoading();
            // Type 1 treats the results as cover images, and each pass replaces coverImage and the
            // thumbnail, so with several results the last one wins. Type 2 appends to the detail
            // grid. Any other type only dismisses the dialog.
            if (uploadType == 1) {
                for (int i = 0; i < imagePaths.size(); i++) {
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(imagePaths.get(i).getImagePath());
                    ImageLoader2.loadThumbnail(context, iv_commondity_cover, imagePaths.get(i).getImagePath(), R.mipmap.ic_default, null);
                }
            } else if (uploadType == 2) {
                photoAdapter.addList(imagePaths);
            }
        }
    };

    @Override
    @OnClick({R.id.tv_poor_name, R.id.tv_commondity_classification, R.id.tv_commondity_measurement, R.id.tv_commodity_freight, R.id.iv_commondity_cover, R.id.tv_begin_time, R.id.tv_end_time, R.id.cb})
    public void singleClick(View v) {
        // This list is filled only for the cover sheet. The classification, unit and freight
        // pickers receive it empty through showSelection.
        List<ActionSheetBean> strings = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_poor_name:
                // Each family becomes a sheet item: its index is the id, its name the label, and
                // its _id the value later read back with getPoor_id(). With no families, no sheet
                // opens and the click does nothing.
                List<ActionSheetBean> families1 = new ArrayList<>();
                if (!CollectionUtils.isEmpty(families)) {
                    for (int i = 0; i < families.size(); i++) {
                        families1.add(new ActionSheetBean(i + "", families.get(i).getName(), families.get(i).get_id()));
                    }
                    ActionSheetDialog.showSheet(context, "请选择生产贫困户", families1, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object item) {
                            ActionSheetBean item1 = (ActionSheetBean) item;
                            tv_poor_name.setText(item1.getName());
                            // The label shows the name, but params stores the family id, replacing
                            // any preset that initView put there.
                            params.put("family_id", item1.getPoor_id());
                            ActionSheetDialog.hideSheet();
                        }
                    });
                }
                break;
            case R.id.cb:
                // The box has already toggled when this click arrives, so isChecked() returns the
                // new state. Checked hides both date rows and unchecked shows them again. Dates
                // picked earlier stay in the labels and fields.
                isImmediateDelivery = cb.isChecked();
                if (isImmediateDelivery) {
                    linear_begin_time.setVisibility(View.GONE);
                    linear_end_time.setVisibility(View.GONE);
                } else {
                    linear_begin_time.setVisibility(View.VISIBLE);
                    linear_end_time.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_begin_time://供货开始时间
                // The confirm listener reads the picked time from DatePickerDialog's shared state.
                // Both buttons must call dismissDialog themselves, or the dialog stays open.
                DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_begin_time.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                        if (!isImmediateDelivery) {
                            params.put("delivery_start", DatePickerDialog.getSelectedTime());
                            deliveryStartTime = DatePickerDialog.getSelectedTime();
                            // Keeps the window ordered. With an end of 20, a new start of 20 or 25
                            // clears the end label, the field and the params entry, so the end
                            // must be picked again. A new start of 15 leaves the end alone, and an
                            // unset end of 0 is never cleared.
                            if (deliveryEndTime != 0 && deliveryEndTime <= deliveryStartTime) {
                                tv_end_time.setText("");
                                deliveryEndTime = 0;
                                params.remove("delivery_end");
                            }
                        }
                        DatePickerDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog.dismissDialog();
                    }
                });

                break;
            case R.id.tv_end_time://供货截止时间
                // An end can be picked only once the start label has text. Otherwise a toast asks
                // for the start first.
                String trim = tv_begin_time.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long selectedTime = DatePickerDialog.getSelectedTime();

                            // Rejects an end at or before the start: with a start of 20, a pick of
                            // 20 shows the toast and keeps the old end, while 21 is accepted. The
                            // dialog closes either way.
                            if (deliveryStartTime >= selectedTime) {
                                UiUtils.showToast("提货截止时间不能小于提货开始时间");
                            } else {
                                tv_end_time.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                                if (!isImmediateDelivery) {
                                    params.put("delivery_end", DatePickerDialog.getSelectedTime());
                                    deliveryEndTime = DatePickerDialog.getSelectedTime();
                                }
                            }
                            DatePickerDialog.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerDialog.dismissDialog();
                        }
                    });
                } else {
                    UiUtils.showToast("请先选择可提货开始时间");
                }
                break;
            case R.id.tv_commondity_classification:
                ActionSheetDialog.showSelection(strings, context, R.string.my_commodity_classification_hint, R.array.goods_classification, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetBean item1 = (ActionSheetBean) item;
                        // Maps the chosen label to category_id: "家禽" gives 1, "牲畜" 2, "特产" 3 and
                        // "手工艺" 4. "未知" keeps the initial -1, and any other label in the array
                        // falls to the default 0. For example, picking "特产" sends category_id 3.
                        int i = -1;
                        switch (item1.getName()) {
                            case "未知":
                                break;
                            case "家禽":
                                i = 1;
                                break;
                            case "牲畜":
                                i = 2;
                                break;
                            case "特产":
                                i = 3;
                                break;
                            case "手工艺":
                                i = 4;
                                break;
                            default:
                                i = 0;
                                break;
                        }
                        tv_commondity_classification.setText(item1.getName());
                        params.put("category_id", i);
                        ActionSheetDialog.hideSheet();
                    }
                });

                break;
            case R.id.tv_commondity_measurement:
                ActionSheetDialog.showSelection(strings, context, R.string.my_commodity_measurement_hint, R.array.goods_unit, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetBean item1 = (ActionSheetBean) item;
                        tv_commondity_measurement.setText(item1.getName());
                        // Unit, and freight below, are sent as their display text rather than as
                        // an index or code.
                        params.put("unit", item1.getName());
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.tv_commodity_freight:
                ActionSheetDialog.showSelection(strings, context, R.string.my_commodity_freight_hint, R.array.freight, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetBean item1 = (ActionSheetBean) item;
                        tv_commodity_freight.setText(item1.getName());
                        params.put("express_type", item1.getName());

                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.iv_commondity_cover://上传封面照片
                // The options come from R.array.upload_head. Position 0 shoots a photo and
                // position 1 picks one gallery image, and both results then go to cropping. Any
                // other position only closes the sheet.
                String[] uploadHeads = context.getResources().getStringArray(R.array.upload_head);
                for (int i = 0; i < uploadHeads.length; i++) {
                    strings.add(new ActionSheetBean(i + "", uploadHeads[i]));
                }
                ActionSheetDialog.showSheet(context, "上传封面照片", strings, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetDialog.hideSheet();
                        switch (position) {
                            case 0://拍照
                                takePhotoWithPermission(REQUEST_CROP);
                                break;
                            case 1://从相册中选取
                                selectImages(REQUEST_SINGLE_IMAGE, REQUEST_SELECT_RESULT);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * 拍照，照片存入cameraFile
     *
     * @param requestCode 请求码
     */
    public void takePhoto(int requestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fresh file from FileUtils.createImageFile(). Its path is kept in
        // cameraFile because onActivityResult reads the shot from there, not from the result
        // intent.
        cameraFile = FileUtils.createImageFile();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(cameraIntent, requestCode);
    }

    @Override
    public void parseIntent() {
        // read before initView, which presets the family from them
        poorName = getIntent().getStringExtra("poor_name");
        familyId = getIntent().getStringExtra("family_id");
    }

    @Override
    public void initData() {
        setNavigationStyle(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_release_commodity));
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                // Back also finishes with RESULT_OK, but carries commondity_back true instead of
                // the goods_id that a successful publish returns.
                Intent intent = new Intent();
                intent.putExtra("commondity_back", true);
                setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setNavRight(getResources().getString(R.string.my_release), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a network connection and ignores taps within
                // UiUtils.CLICK_INTERVAL of the previous one, so a double tap does not start two
                // uploads.
                if (!NetUtils.isNetworkConnected()) {
                    UiUtils.showToast("网络连接失败，请检查网络设置");
                    return;
                }
                if (UiUtils.isRapidClick(UiUtils.CLICK_INTERVAL)) {
                    return;
                }

                String poor_name = tv_poor_name.getText().toString().trim();
                String commondity_title = et_commondity_title.getText().toString().trim();
                String commondity_price = et_commondity_price.getText().toString().trim();
                String commondity_stock = et_commodity_stock.getText().toString().trim();
                String commondity_description = et_commondity_description.getText().toString().trim();
                String supply_begin_time = tv_begin_time.getText().toString().trim();
                String supply_end_time = tv_end_time.getText().toString().trim();
                String commondity_measurement = tv_commondity_measurement.getText().toString().trim();
                String commondity_classification = tv_commondity_classification.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a toast: family,
                // title, category, price and unit, then the branch for the delivery mode. They
                // read label texts rather than params, so a value shown on screen counts as
                // chosen.
                boolean isImmediateDelivery = cb.isChecked();
                //输入检测
                if (TextUtils.isEmpty(poor_name)) {
                    Toast.makeText(context, "请选择生产贫困户", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(commondity_title)) {
                    Toast.makeText(context, "请输入商品标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(commondity_classification)) {
                    Toast.makeText(context, "请选择商品分类", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(commondity_price) || Float.parseFloat(commondity_price) == 0) {
                    Toast.makeText(context, "请输入商品单价或商品单价大于1", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(commondity_measurement)) {
                    Toast.makeText(context, "请选择计量单位", Toast.LENGTH_SHORT).show();
                } else if (isImmediateDelivery) {//如果商品是立即提货的
                    // These three entries are written before the stock check, so they remain in
                    // params even when that check stops the publish.
                    params.put("delivery_ready", 1);
                    params.put("delivery_start", 0);
                    params.put("delivery_end", 0);
                    // In this branch stock must parse as an integer greater than 0. What can be
                    // typed is also bounded by the filter set in initView.
                    if (TextUtils.isEmpty(commondity_stock) || Integer.valueOf(commondity_stock) <= 0) {
                        Toast.makeText(context, "请输入商品库存或商品库存大于1", Toast.LENGTH_SHORT).show();
                    } else {

                        // Cover, description and detail photos are checked after stock. Each
                        // missing one shows its own toast and returns.
                        if (coverUri == null) {//如果没有封面照
                            ToastUtils.show("请选择封面照");
                            return;
                        }
                        if (!TextUtils.isEmpty(commondity_description)) {

                        } else {
                            Toast.makeText(context, "请输入商品描述信息", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (photoAdapter != null && photoAdapter.getList() != null && !photoAdapter.getList().isEmpty()) {//如果已经选择了详情图片
                        } else {
                            ToastUtils.show("请选择详情图片");
                            return;
                        }

                        // Price and stock go into params as the trimmed strings from the fields.
                        params.put("title", commondity_title);
                        params.put("price", commondity_price);
                        params.put("amount", commondity_stock);
                        params.put("detail", commondity_description);
                        // The cover, with ratio 1.0, is appended to the list
                        // photoAdapter.getList() returns, so cover and detail photos go out in a
                        // single upload call.
                        List<UploadImageBean> imageList = photoAdapter.getList();
                        coverImage = new UploadImageBean();
                        coverImage.setImagePath(coverUri.getPath());
                        coverImage.setRatio(1.0f);
                        imageList.add(coverImage);

                        // onStart resets the result lists, so a retry after a failed upload does
                        // not carry keys over from the earlier attempt.
                        goodsUploader.setCallback(new UploadCallback2() {
                            @Override
                            public void onStart() {
                                LoadingDialog.showLoadingWithMessage(context, "发布中...", null);
                                uploadedImages = new ArrayList<>();
                                imageRatios = new ArrayList<>();
                            }

                            @Override
                            public void onFailure() {
                                LoadingDialog.dismissLoading();
                                UiUtils.showToastSafely("上传失败");
                            }

                            @Override
                            public void onSuccess(Map<String, UploadImageBean> images) {
                                LoadingDialog.dismissLoading();
                                for (Map.Entry<String, UploadImageBean> entry : images.entrySet()) {
                                    UploadImageBean temp = entry.getValue();
                                    // The cover is recognised by its local path: the entry whose
                                    // path matches coverImage supplies params "cover", and every
                                    // other entry adds its key and ratio. With one cover and three
                                    // photos, cover gets one key, and images and image_ratios get
                                    // three entries each.
                                    if (TextUtils.equals(temp.getImagePath(), coverImage.getImagePath())) {
                                        String key = temp.getKey();
                                        params.put("cover", key);
                                    } else {
                                        String key = temp.getKey();
                                        float imageRatio = temp.getRatio();
                                        uploadedImages.add(key);
                                        imageRatios.add(imageRatio);
                                    }
                                }

                                // submitGoods runs only after all keys are in params. The loading
                                // dialog was dismissed above and is not shown again for the
                                // request.
                                params.put("images", uploadedImages);
                                params.put("image_ratios", imageRatios);
                                submitGoods();
                            }
                        });
                        goodsUploader.upload(imageList, "goods");
                    }
                } else {
                    // Scheduled supply checks only that both date labels have text. The times are
                    // put again from the picks, since an earlier immediate-delivery attempt may
                    // have left 0 in params.
                    if (TextUtils.isEmpty(supply_begin_time) || TextUtils.isEmpty(supply_end_time)) {
                        Toast.makeText(context, "请选择供货时间", Toast.LENGTH_SHORT).show();
                    } else {
                        params.put("delivery_ready", 0);
                        params.put("delivery_start", deliveryStartTime);
                        params.put("delivery_end", deliveryEndTime);
                        // This branch checks no stock value, so amount is sent as whatever text
                        // the stock field holds, which may be empty.
                        if (coverUri != null) {

                        } else {
                            ToastUtils.show("请选择封面照");
                            return;
                        }
                        if (!TextUtils.isEmpty(commondity_description)) {
                        } else {
                            Toast.makeText(context, "请输入商品描述信息", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (photoAdapter != null && photoAdapter.getList() != null && !photoAdapter.getList().isEmpty()) {//如果已经选择了详情图片
                        } else {
                            ToastUtils.show("请选择详情图片");
                            return;
                        }

                        params.put("title", commondity_title);
                        params.put("price", commondity_price);
                        params.put("amount", commondity_stock);
                        params.put("detail", commondity_description);

                        List<UploadImageBean> imageList = photoAdapter.getList();

                        coverImage = new UploadImageBean();
                        coverImage.setImagePath(coverUri.getPath());
                        coverImage.setRatio(1.0f);
                        imageList.add(coverImage);
                        // Upload handling matches the immediate branch: the lists reset on start,
                        // cover and detail keys are split by path on success, and then the goods
                        // are submitted.
                        goodsUploader.setCallback(new UploadCallback2() {
                            @Override
                            public void onStart() {
                                LoadingDialog.showLoadingWithMessage(context, "发布中...", null);
                                uploadedImages = new ArrayList<>();
                                imageRatios = new ArrayList<>();
                            }

                            @Override
                            public void onFailure() {
                                LoadingDialog.dismissLoading();
                                UiUtils.showToastSafely("上传失败");
                            }

                            @Override
                            public void onSuccess(Map<String, UploadImageBean> images) {
                                LoadingDialog.dismissLoading();
                                for (Map.Entry<String, UploadImageBean> entry : images.entrySet()) {
                                    UploadImageBean temp = entry.getValue();
                                    if (TextUtils.equals(temp.getImagePath(), coverImage.getImagePath())) {
                                        String key = temp.getKey();
                                        params.put("cover", key);
                                    } else {
                                        String key = temp.getKey();
                                        float imageRatio = temp.getRatio();
                                        uploadedImages.add(key);
                                        imageRatios.add(imageRatio);
                                    }
                                }
                                params.put("images", uploadedImages);
                                params.put("image_ratios", imageRatios);
                                submitGoods();
                            }
                        });

                        goodsUploader.upload(imageList, "goods");
                    }
                }
            }
        });
        // Both objects are read only from click handlers and activity results, so creating them
        // after the nav handlers are set is early enough.
        imageUploader = new ImageProcessor(context);
        goodsUploader = new UploadManager2();
    }

    @Override
    public void initView() {
        // A preset family from the intent fixes the choice: the label stops being clickable and
        // params gets the intent's family_id, so the family sheet never opens.
        if (!TextUtils.isEmpty(poorName)) {
            tv_poor_name.setText(poorName);
            tv_poor_name.setClickable(false);
            params.put("family_id", familyId);
        } else {
            tv_poor_name.setClickable(true);
        }

        UiUtils.focusView(tv_poor_name);//获取焦点
        //限制输入
        et_commondity_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Stock input passes through InputRangeFilter with the bounds "1" and "1000". Price
        // accepts decimal numbers and is further limited by UiUtils.limitDecimalInput.
        et_commodity_stock.setFilters(new InputFilter[]{new InputRangeFilter("1", "1000")});
        UiUtils.limitDecimalInput(et_commondity_price);
    }

    /**
     * Sends the collected params in one createGoods call. On success with parsed goods, it returns
     * the goods' _id as goods_id with RESULT_OK and finishes. If parsing yields no goods, the
     * activity stays open and shows nothing. On failure the base callback runs first, then the
     * dialog is dismissed.
     */
    private void submitGoods() {
        MineApi.getInstance().createGoods(params, new ApiCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissLoading();
                AddGoosInfo info = parseJson(res, AddGoosInfo.class);
                if (info != null && info.getGoods() != null) {
                    AddGoodsBean goods = info.getGoods();
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", goods.get_id());
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finishActivity((Activity) context);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_release;
    }

    /**
     * 选择多张或者单张图片
     *
     * @param flag    模式，单选还是多选
     * @param request 请求码
     */
    private void selectImages(int flag, int request) {
        // Single mode serves the cover and returns one path under the given request code. Multi
        // mode serves the grid and offers only the free slots, for example MAXCOUNT minus 4 when
        // four photos are already chosen. The selector's camera tile is hidden in both modes,
        // since shooting has its own path.
        if (flag == REQUEST_SINGLE_IMAGE) {
            MultiImageSelector.create()
                    .single()
                    .showCamera(false)
                    .start(this, request);
        } else if (flag == REQUEST_MULTI_IMAGE) {
            MultiImageSelector.create()
                    .multi()
                    .count(ChooseGridViewAdapter.MAXCOUNT - photoAdapter.getListSize())
                    .showCamera(false)
                    .start(this, request);
        }
    }

    @Override
    public void initAdapter() {
        // The grid reports through GridViewCallBack. Its camera tile leads to REQUEST_SINGLE_IMAGE
        // results, its gallery tile to REQUEST_MULTI_IMAGE results, and deletes edit the adapter's
        // list in place.
        photoAdapter = new ChooseGridViewAdapter(context);
        gv_commondity_photo.setAdapter(photoAdapter);
        photoAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {//拍照

                takePhotoWithPermission(REQUEST_SINGLE_IMAGE);
            }

            @Override
            public void onPickPhoto() {//多选图片
                selectImages(REQUEST_MULTI_IMAGE, REQUEST_MULTI_IMAGE);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> list, int position) {//删除
                // Removes the item from the list the adapter passed in, then redraws the grid.
                // position must be a valid index into that list.
                list.remove(position);
                photoAdapter.notifyDataSetChanged();
            }

        });

        // If no poor info is stored, families stays null and the family picker opens nothing.
        MyPairInfo info = UserStore.getInstance().getPoorInfo();
        if (info != null) {
            families = info.getFamilies();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can run long enough for this activity to be recreated. Saving the path
        // lets onActivityResult still find the shot in cameraFile afterwards.
        if (cameraFile != null) {
            outState.putString("photo_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When nothing was saved, getString returns null and cameraFile is left unchanged.
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Any other code, including RESULT_CANCELED,
        // returns before cameraFile or data is read.
        if (resultCode != Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        ArrayList<String> temp = null;
        String cachePath = null;
        switch (requestCode) {
            // A grid camera shot: the file written by takePhoto is processed as a detail image.
            // Like a multi-selection result, this case then continues past the switch.
            case REQUEST_SINGLE_IMAGE:
                ArrayList<String> path = new ArrayList<String>();
                path.add(cameraFile.getPath());
                imageUploader.process(2, path, uploadCallback);
                break;
            case REQUEST_MULTI_IMAGE:
                break;
            // A cover gallery pick: only the first path is cropped, and the crop's own result
            // arrives later under ImageUtils.REQUEST_CROP. Errors are printed and swallowed.
            case REQUEST_SELECT_RESULT:
                try {
                    ArrayList<String> extra = data.getStringArrayListExtra("select_result");
                    if (extra != null && !extra.isEmpty()) {
                        String imagePath = extra.get(0);
                        ImageUtils.cropImage(context, imagePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // A cover camera shot: cameraFile is sent to cropping rather than processed for
            // upload.
            case REQUEST_CROP:
                cachePath = cameraFile.getPath();
                ImageUtils.cropImage(context, cachePath);
                return;
            // Cropping has finished. ImageUtils.imageUri holds the cropped image, which becomes
            // the cover and its thumbnail.
            case ImageUtils.REQUEST_CROP:
                coverUri = ImageUtils.imageUri;
                ImageLoader2.loadThumbnail(context, iv_commondity_cover, coverUri.getPath(), R.mipmap.ic_default, null);
                return;
            default:
                return;
        }
        // 单张拍照和多选图片都会走到这里处理选图结果
        try {
            // Reached only after the REQUEST_SINGLE_IMAGE and REQUEST_MULTI_IMAGE cases. It reads
            // the selector's "select_result" list and processes it as detail images. Any exception
            // is printed and swallowed.
            temp = data.getStringArrayListExtra("select_result");
            imageUploader.process(2, temp, uploadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. An ordinary denial leaves the tap
        // without effect.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置拍照权限").build().show();
        }

    }

    /**
     * 配合注解和EasyPermissions库处理运行时权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {//通过这方法把接受权限的结果交给客户端去处理
        // Handing the results to EasyPermissions triggers the granted and denied callbacks. On a
        // grant it also re-runs the method annotated with PERMISSION_CAMERA_REQUEST.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The request code of the photo asked for last: the camera opens with it once the permission is granted, also at the prompt. */
    private int cameraRequestCode;

    private void takePhotoWithPermission(int requestCode) {
        // The code is stored first because the no-argument overload, which EasyPermissions may
        // call again after a grant, reads it from this field.
        cameraRequestCode = requestCode;
        takePhotoWithPermission();
    }

    @AfterPermissionGranted(PERMISSION_CAMERA_REQUEST)
    private void takePhotoWithPermission() {
        // Both CAMERA and VIBRATE must be held. If either is missing, both are requested with the
        // rationale string. On a grant, the annotation calls this method again, so the camera
        // opens without another tap.
        String[] perms = {Manifest.permission.CAMERA, android.Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {//检测权限
            takePhoto(cameraRequestCode);
        } else {
            EasyPermissions.requestPermissions(this, // 没有权限，则请求
                    getResources().getString(R.string.str_request_camera_message),
                    PERMISSION_CAMERA_REQUEST, perms);
        }
    }
}
