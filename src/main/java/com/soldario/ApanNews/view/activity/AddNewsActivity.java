/*
 * Lets a user compose a news post: title and description, typed or dictated, plus category,
 * district, police station, pictures and, when no user id is stored, a mobile number. Lists load
 * as a chain through the presenter: onCreate asks for categories, the category handler asks for
 * districts, and each district selection asks for that district's police stations, with each reply
 * filling its spinner. Picked pictures are scaled, saved as cache files and shown in a horizontal
 * list whose adapter later supplies the files to upload. Posting copies the selections and text
 * into the shared request model and hands it to the presenter.
 */
package com.soldario.ApanNews.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.AddNewsRecyclerViewAdapter;
import com.soldario.ApanNews.api_directory.contractor.AddNewsContractor;
import com.soldario.ApanNews.api_directory.interector.AddNewsInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.AddNewsPresonterImpl;
import com.soldario.ApanNews.models.requestModel.AddNewsRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryResponseModel;
import com.soldario.ApanNews.models.responseModel.DistrictResponseModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.PoliceResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.ImageSave;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Permissions;
import com.soldario.ApanNews.utils.Pref;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AddNewsActivity extends AppCompatActivity implements AddNewsContractor.AddNewsView, View.OnClickListener {

    /**
     * onActivityResult uses these request codes to tell which started activity is answering. The
     * two speech codes decide which text field receives the dictated phrase.
     */
    public final int REQ_CODE_SPEECH_INPUT_TITLE = 21;
    public final int REQ_CODE_SPEECH_INPUT_DESCRIPTION = 22;
    public final int PICK_IMAGE_MULTIPLE = 23;
    /**
     * Limit on how many pictures the gallery picker may return. SelectImage subtracts the number
     * the adapter already holds.
     */
    int PICK_IMAGE = 5;
    Spinner spnrCategory, spnrDistrict, spnrPoliceStation;
    ImageView imgMicTitle, imgMicDescription;
    TextView txtTitle;
    EditText edt_title, edtMobile, edt_description;
    /**
     * Becomes true once the PICK_IMAGE_MULTIPLE result branch builds the image adapter.
     * SelectImage reads the adapter's count only while this is set.
     */
    boolean adapterLoad = false;
    Button btSelectImage, btnPost;
    AddNewsContractor.AddNewsPresentor presentor;
    RecyclerView newImageRecyclerView;
    String imageEncoded;
    /**
     * Cache files for the currently picked pictures. A new list replaces it each time the media
     * picker returns.
     */
    ArrayList<File> imagesEncodedList;
    /**
     * Shared by all three spinners. Each response handler builds a fresh adapter here before
     * attaching it.
     */
    ArrayAdapter<String> adapter;
    /**
     * One request object is reused for every presenter call. It holds the stored app version,
     * device id and token from onCreate, gets the district id on each district selection, and
     * receives the remaining post fields on submit.
     */
    AddNewsRequestModel requestModel;
    /**
     * These server lists are kept so a spinner position can be mapped back to the item's id. Each
     * stays null until its first non-empty response arrives.
     */
    ArrayList<CategoryResponseModel> categoryList;
    ArrayList<DistrictResponseModel> districtList;
    ArrayList<PoliceResponseModel> policeStationList;
    ArrayList<String> result;
    AddNewsRecyclerViewAdapter addNewsRecyclerViewAdapter;
    CustomProgressDialog progressDialog;
    LinearLayout lnrMobile;
    /**
     * Has no case in the switch of onActivityResult; it is handled by the separate check after
     * that switch.
     */
    static final int OPEN_MEDIA_PICKER = 1;  // The request code

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        // Clearing translucency and letting the window draw the system bar backgrounds is what
        // allows the status bar colour below to take effect.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));

        spnrCategory = (Spinner) findViewById(R.id.spnr_category);
        spnrDistrict = (Spinner) findViewById(R.id.spnr_district);
        spnrPoliceStation = (Spinner) findViewById(R.id.spnr_policestation);
        imgMicTitle = (ImageView) findViewById(R.id.imgMicTitle);
        imgMicDescription = (ImageView) findViewById(R.id.imgMicDescription);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edt_title = (EditText) findViewById(R.id.edt_title);
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        edt_description = (EditText) findViewById(R.id.edt_description);
        btSelectImage = (Button) findViewById(R.id.btn_image);
        btnPost = (Button) findViewById(R.id.btn_post);
        newImageRecyclerView = (RecyclerView) findViewById(R.id.newImageRecyclerView);
        lnrMobile = (LinearLayout) findViewById(R.id.lnrMobile);

        progressDialog = new CustomProgressDialog(this);

        imgMicTitle.setOnClickListener(this);
        imgMicDescription.setOnClickListener(this);
        btSelectImage.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        // Credentials are read from preferences once here, and every later request reuses them.
        requestModel = new AddNewsRequestModel();
        requestModel.setAppVersion(Pref.getString(this, "appVersion", ""));
        requestModel.setDeviceId(Pref.getString(this, "deviceId", ""));
        requestModel.setToken(Pref.getString(this, "token", ""));
        // An empty stored user id means an anonymous poster, who must give a mobile number, so the
        // mobile row appears only then. The post button checks the same condition.
        if (Pref.getString(this, "userId", "").equals("")) {
            lnrMobile.setVisibility(View.VISIBLE);
        } else {
            lnrMobile.setVisibility(View.GONE);
        }

        // Starts the chained load. The category response then sends the district request.
        presentor = new AddNewsPresonterImpl(new AddNewsInteractorImpl(this), this);
        presentor.getCategoryNews(requestModel);

        imagesEncodedList = new ArrayList<>();

        newImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        //Category spinner
        spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //District spinner
        spnrDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner also fires this for its initial selection when an adapter is attached,
                // so the first district's police stations are requested without any user action.
                requestModel.setDistrict_id(districtList.get(position).getId());
                presentor.getPolice(requestModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput(int REQ_CODE_SPEECH_INPUT) {
        // The request code passed in comes back to onActivityResult, which uses it to choose the
        // field that gets the text.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Start");
        // If no app can handle speech recognition, a toast is shown instead of the exception
        // propagating.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Not support", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the multiple-media picker, capped by PICK_IMAGE, and its answer comes back under
     * OPEN_MEDIA_PICKER.
     */
    public void SelectImage(int PICK_IMAGE_MULTIPLE) {
        if (adapterLoad == true) {
            if (addNewsRecyclerViewAdapter.returnImageArraylist().size() > 0) {
                // With a limit of 5 and 2 pictures already held, the limit drops to 3. The field
                // keeps this lowered value afterwards.
                PICK_IMAGE = PICK_IMAGE - addNewsRecyclerViewAdapter.returnImageArraylist().size();
            }
        }

        Intent intentImage = new Intent(this, Gallery.class);
        intentImage.putExtra("title", "Select image");
        intentImage.putExtra("mode", 2);
        intentImage.putExtra("maxSelection", PICK_IMAGE);
        startActivityForResult(intentImage, OPEN_MEDIA_PICKER);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The speech codes and PICK_IMAGE_MULTIPLE are handled inside the switch. The media picker
        // code reaches only the check after it.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT_TITLE: {
                if (resultCode == RESULT_OK && null != data) {

                    // The recognizer returns candidate phrases, and only the first one is used.
                    result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // An empty field takes the phrase as it is; otherwise the phrase is appended
                    // after ". ". For example, "Fire" plus "road closed" gives "Fire. road
                    // closed".
                    if (edt_title.getText().length() < 1) {
                        edt_title.setText(result.get(0));
                    } else {
                        String title = edt_title.getText() + ". " + result.get(0);
                        edt_title.setText(title);

                    }
                }
                break;
            }
            // Same handling as the title case, applied to the description field.
            case REQ_CODE_SPEECH_INPUT_DESCRIPTION: {
                if (resultCode == RESULT_OK && null != data) {

                    result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (edt_description.getText().length() < 1) {
                        edt_description.setText(result.get(0));
                    } else {
                        String description = edt_description.getText() + ". " + result.get(0);
                        edt_description.setText(description);

                    }
                }
                break;
            }
            case PICK_IMAGE_MULTIPLE:
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        mClipData.getItemCount();
                    } else if (data.getData() != null) {
                        data.getData().getPath();
                    }
                } else {
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                }

                // Rebuilds the image adapter from the current list and sets adapterLoad, so that
                // SelectImage will count the pictures it holds.
                if (imagesEncodedList.size() > 0) {
                    adapterLoad = true;
                    addNewsRecyclerViewAdapter = new AddNewsRecyclerViewAdapter(this, imagesEncodedList);
                    newImageRecyclerView.setAdapter(addNewsRecyclerViewAdapter);
                }
                break;
        }

        // Each return from the picker starts a fresh list, so a new selection replaces the earlier
        // pictures instead of adding to them.
        if (requestCode == OPEN_MEDIA_PICKER) {
            // Make sure the request was successful
            imagesEncodedList = new ArrayList<>();
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> selectionResult = data.getStringArrayListExtra("result");
                if (selectionResult.size() > 0) {
                    for (int i = 0; i < selectionResult.size(); i++) {
                        // The picker returns file paths, and these become file URIs so that
                        // MediaStore can decode them.
                        Uri imgUri = Uri.fromFile(new File(selectionResult.get(i)));
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            // Every picture is stretched to exactly 800x450 without filtering,
                            // whatever its aspect ratio, and is then saved as a PNG cache file.
                            bitmap = Bitmap.createScaledBitmap(bitmap, 800, 450, false);
                            File file = ImageSave.SaveImageOnGallery(this, bitmap);
                            imagesEncodedList.add(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Could not read a picked image.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(this, "No image selected!", Toast.LENGTH_SHORT).show();
                }
                // The adapter is replaced only when at least one picture loaded; if every picture
                // fails, the previous adapter stays on screen.
                if (imagesEncodedList.size() > 0) {
                    addNewsRecyclerViewAdapter = new AddNewsRecyclerViewAdapter(this, imagesEncodedList);
                    newImageRecyclerView.setAdapter(addNewsRecyclerViewAdapter);
                }
            }
        }

    }

    @Override
    public void handleNewsCategory(ArrayList<CategoryResponseModel> categories) {
        // The district request goes out before the categories are checked, so districts load even
        // when the category list is empty.
        presentor.getDistrict(requestModel);
        if (categories.size() > 0) {
            // An empty response leaves categoryList unchanged, which is null on the first load, so
            // posting is refused later.
            categoryList = categories;
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < categories.size(); i++) {
                names.add(categories.get(i).getName());
            }
            // The spinner shows names only. Its positions match categoryList, so submit can turn
            // the selected position back into an id.
            adapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_dropdown_item, names);
            spnrCategory.setAdapter(adapter);
        } else {
            Toast.makeText(this, "No Category found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleDistrictNews(ArrayList<DistrictResponseModel> districts) {
        // An empty result keeps districtList as it was and attaches no new adapter.
        if (districts.size() > 0) {
            districtList = districts;
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < districts.size(); i++) {
                names.add(districts.get(i).getName());
            }
            adapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_dropdown_item, names);
            spnrDistrict.setAdapter(adapter);
        } else {
            Toast.makeText(this, "No District found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handlePoliceStationNews(ArrayList<PoliceResponseModel> policeStations) {
        if (policeStations.size() > 0) {
            policeStationList = policeStations;
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < policeStations.size(); i++) {
                names.add(policeStations.get(i).getName());
            }
            adapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_dropdown_item, names);
            spnrPoliceStation.setAdapter(adapter);
        } else {
            // An empty reply still attaches an empty adapter, which clears the previous district's
            // stations. The selected position then becomes negative, so submit sends an empty
            // police station id.
            adapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_spinner_dropdown_item);
            spnrPoliceStation.setAdapter(adapter);
            Toast.makeText(this, "No Police Station found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleUploadNews(GeneralResponseModel model) {
        Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
        // The server message is shown whatever the outcome. The screen closes only when the status
        // equals "success", ignoring case.
        if (model.getStatus().equalsIgnoreCase("success")) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMicTitle:
                promptSpeechInput(REQ_CODE_SPEECH_INPUT_TITLE);
                break;
            case R.id.imgMicDescription:
                promptSpeechInput(REQ_CODE_SPEECH_INPUT_DESCRIPTION);
                break;
            case R.id.btn_image:
                // The picker opens only when the permission check returns true.
                if (Permissions.checkCameraAndStoragePermission(this))
                    SelectImage(PICK_IMAGE_MULTIPLE);
                break;
            case R.id.btn_post:
                if (Network.checkInternet(this)) {
                    // The user id is read at post time. An empty id marks an anonymous post, which
                    // needs the mobile number checked below.
                    requestModel.setUserId(Pref.getString(this, "userId", ""));
                    // Both lists must have arrived before the selected positions can be mapped to
                    // ids.
                    if (categoryList == null || districtList == null) {
                        Toast.makeText(this, "Please select category and district.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    requestModel.setCategory_id("" + categoryList.get(spnrCategory.getSelectedItemPosition()).getId());
                    requestModel.setDistrict_id("" + districtList.get(spnrDistrict.getSelectedItemPosition()).getId());
                    // A negative position, as with an empty police station spinner, sends an empty
                    // id instead of indexing the list.
                    requestModel.setPoliceStation_id(spnrPoliceStation.getSelectedItemPosition() < 0 ? ""
                            : policeStationList.get(spnrPoliceStation.getSelectedItemPosition()).getId());
                    requestModel.setTitle(edt_title.getText().toString());
                    requestModel.setDescription(edt_description.getText().toString());
                    // Before any pictures are picked the adapter is null, so this call throws and
                    // the post stops with a prompt to pick an image.
                    try {
                        requestModel.setImages(addNewsRecyclerViewAdapter.returnImageArraylist());
                    } catch (NullPointerException e) {
                        Toast.makeText(this, "Please select atleast one image.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // An anonymous post must carry a valid mobile number. An invalid one puts an
                    // error on the field and stops the post.
                    if (requestModel.getUserId().equals("")) {
                        if (isValidMobile(edtMobile.getText().toString())) {
                            requestModel.setMobile(edtMobile.getText().toString());
                        } else {
                            edtMobile.setError("Please enter valid mobile number.");
                            break;
                        }
                    }
                    // Reached only after every check above has passed.
                    presentor.getAddNews(requestModel);
                } else {
                    Toast.makeText(this, "Make sure you internet connect is on?", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Queries the DATA column for a content URI through the content resolver and returns its value
     * from the first row. The finally block closes the cursor whenever one was obtained.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private boolean isValidMobile(String phone) {
        boolean check;
        // Accepts an optional leading plus followed by digits only, 7 to 13 characters long
        // counting the plus. For example, "+911234567890" has 13 characters and passes, while
        // "123456" has 6 and fails.
        if (Pattern.matches("\\+?[0-9]+", phone) && !(phone.length() <= 6) && phone.length() <= 13) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

}
