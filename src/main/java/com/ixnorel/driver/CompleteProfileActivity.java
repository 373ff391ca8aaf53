package com.ixnorel.driver;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.CompleteProfileViewModel;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.rest.models.responses.ProfilePhotoResponseModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.rest.models.requests.UpdateUserRequestModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.StateModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Select;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CompleteProfileActivity extends BaseActivity implements PhotoChooserDialogFragment.TakeFromDialogListener, Validator.ValidationListener {
    /**
     * Added to the seek bar progress to get an hour in updateWorkingHoursRange and subtracted
     * again in bindDriverData, so the two conversions stay inverse of each other; it is static, so
     * it is shared by every instance of this screen.
     */
    private static int seekBarOffset = 0;
    private Button mBtnContinue;
    /**
     * Set by launchCamera before the camera opens and kept across recreation by
     * onSaveInstanceState and onCreate, because onActivityResult reads it for both the crop
     * request and the later upload.
     */
    private Uri photoURI;
    private String photoName;

    /**
     * Intent extra key read in init; only the value PROFILE_ACCOUNT_ACTIVITY switches on the
     * account-edit section and its save path.
     */
    public static final String CALLER_FROM = "FROM_ACTIVITY";
    public static final String PROFILE_ACCOUNT_ACTIVITY = "profile_account_activity";

    private CircularImageView mProfilePic;
    private ImageButton mBtnProfileCamera;
    /**
     * Singleton read for the current user, driver, user id and company id, and written back by
     * updateUserSessionVars after a successful save.
     */
    private UserSession userSession = UserSession.getInstance();
    private CompleteProfileViewModel profileViewModel;
    private ProgressBar progressBar;
    private ProgressBar progressBarBottom;
    private Timer timer;

    //Form data
    @NotEmpty
    private TextInputLayout mIdentity;
    /**
     * The primary vehicle spinner carries no validation annotation, so it may stay on its
     * placeholder; setDriver then leaves the vehicle id unset.
     */
    private Spinner spinnerPrimaryVehicle;
    /**
     * Fields marked with Saripaar annotations are checked when validator.validate() runs; the
     * TextInputLayout ones can only be read because configValidator registers an adapter for that
     * type.
     */
    @NotEmpty
    private TextInputLayout mEmergencyName;
    @NotEmpty
    private EditText mEmergencyNumber;
    private CountryCodePicker mCountryPicker;
    //Address
    @NotEmpty
    private TextInputLayout textInputLayoutAddress1;
    private TextInputLayout textInputLayoutAddress2;
    @NotEmpty
    private TextInputLayout textInputLayoutPostalCode;
    private TextInputLayout textInputLayoutCity;
    @NotEmpty
    private TextInputLayout textInputLayoutUnitNo;
    /**
     * Saripaar's Select rule rejects selection index 0, which is the placeholder row that
     * getListOfValues and onCountryChanged put first, so setDriver's position minus one lookups on
     * these two spinners only run with a real entry chosen.
     */
    @Select
    private Spinner countrySpinner;
    @Select
    private Spinner stateSpinner;

    private TextInputLayout mBio;
    private TextInputLayout mLanguages;

    private TextView mTvImageProfile;
    private EditText mExternalIdType;
    private EditText mExternalId;


    private TextView mTvMo;
    private TextView mTvTu;
    private TextView mTvWe;
    private TextView mTvTh;
    private TextView mTvFr;
    private TextView mTvSa;
    private TextView mTvSu;

    /**
     * Working-day flags: flipped by the day click listeners, set to true by bindDriverData from
     * the stored day list, and read by getWorkingDays when the driver is built.
     */
    private boolean moActive = false;
    private boolean tuActive = false;
    private boolean weActive = false;
    private boolean thActive = false;
    private boolean frActive = false;
    private boolean saActive = false;
    private boolean suActive = false;

    /**
     * The range bar's progress values plus seekBarOffset are the start and end hours shown in the
     * two text views below it.
     */
    private RangeSeekBar mWorkingHours;
    private TextView mStartHourText;
    private TextView mEndHourText;

    /**
     * Recomputed by updateWorkingHoursRange on every seek bar change and on setup, and joined as
     * "start,end" by getWorkingHours.
     */
    private Integer mStartHour;
    private Integer mEndHour;


    //Extra Data for Profile Account
    private LinearLayout linearLayoutExtraData;
    /**
     * These account views are looked up only in the account-edit flow; otherwise they stay null,
     * which is why every use of them is guarded by a getFromActivity check or a null check.
     */
    private LinearLayout linearLayoutShowEmail;
    private LinearLayout linearLayoutShowPhone;
    private LinearLayout linearLayoutShowPassword;
    private TextView textViewEmailTitle;
    private TextView textViewPhoneTitle;
    private TextView textViewPasswordTitle;
    private TextView textViewEmail;
    private TextView textViewPhone;
    private ImageView imageViewEditEmail;
    private ImageView imageViewEditPhone;
    private ImageView imageViewEditPassword;
    private LinearLayout mLLProfilePhoneNumber;
    private TextInputLayout textInputLayoutEmail;
    private TextInputLayout textInputLayoutPassword1;
    private TextInputLayout textInputLayoutPassword2;
    private TextInputLayout textInputLayoutPasswordOld;
    private EditText textInputLayoutPhone;
    private TextInputLayout textInputLayoutFullName;
    private CountryCodePicker mCountryPickerProfile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoURI", photoURI);
        outState.putString("photoName", photoName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ViewModel is fetched before init because init stores the caller in it and
        // setPreviousStoredData observes its driver data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
            photoName = savedInstanceState.getString("photoName");
        }
        profileViewModel = new ViewModelProvider(this).get(CompleteProfileViewModel.class);
        init();
    }

    /**
     * Looks up and wires every view, decides between the signup and account-edit layouts from the
     * intent extra, and finally loads stored data; the steps near the end must run in the order
     * shown.
     */
    private void init() {
        mBtnContinue = findViewById(R.id.btn_complete_profile_continue);
        mBtnProfileCamera = findViewById(R.id.btn_profile_camera);
        // The camera button and the placeholder text both open the same photo origin dialog, whose
        // choice returns in onDialogSelectPhotoOrigin.
        mBtnProfileCamera.setOnClickListener(v -> showChoosePhotoDialog());

        mTvImageProfile = findViewById(R.id.btn_profile_camera_image);
        mTvImageProfile.setOnClickListener(v -> showChoosePhotoDialog());


        mProfilePic = findViewById(R.id.img_profile_pic);

        mIdentity = findViewById(R.id.tv_complete_profile_ic_number);
        spinnerPrimaryVehicle = findViewById(R.id.spinnerPrimaryVehicle);
        mEmergencyName = findViewById(R.id.tv_complete_profile_emergency_name);
        mEmergencyNumber = findViewById(R.id.tv_complete_profile_emergency_number);
        //init Country CC
        mCountryPicker = findViewById(R.id.ccp);
        // Linking the picker to the number field lets setFullNumber split a stored number into
        // country code and local digits, and getFullNumber join them back for saving.
        mCountryPicker.registerCarrierNumberEditText(mEmergencyNumber);
        //Address
        textInputLayoutAddress1 = findViewById(R.id.textInputLayoutAddressLine1);
        textInputLayoutAddress2 = findViewById(R.id.textInputLayoutAddressLine2);
        textInputLayoutPostalCode = findViewById(R.id.textInputLayoutPostalCode);
        textInputLayoutCity = findViewById(R.id.textInputLayoutCity);
        textInputLayoutUnitNo = findViewById(R.id.textInputLayoutUnitNo);
        countrySpinner = findViewById(R.id.spinnerCountry);
        stateSpinner = findViewById(R.id.spinnerState);

        //Description
        mBio = findViewById(R.id.tv_complete_profile_shortBio);
        mLanguages = findViewById(R.id.tv_complete_profile_languages);
        //External
        mExternalIdType = findViewById(R.id.textInputExternalIdType);
        mExternalId = findViewById(R.id.textInputExternalId);

        // Working days and hours
        mTvMo = findViewById(R.id.tv_mo);
        mTvTu = findViewById(R.id.tv_tu);
        mTvWe = findViewById(R.id.tv_we);
        mTvTh = findViewById(R.id.tv_th);
        mTvFr = findViewById(R.id.tv_fr);
        mTvSa = findViewById(R.id.tv_sa);
        mTvSu = findViewById(R.id.tv_su);

        // Each day label toggles its own flag and restyles itself; the flag, not the style, is
        // what getWorkingDays later turns into the stored string.
        mTvMo.setOnClickListener(v -> {
            moActive = !moActive;
            changeStyleWorkingDayStatus(mTvMo, moActive);
        });

        mTvTu.setOnClickListener(v -> {
            tuActive = !tuActive;
            changeStyleWorkingDayStatus(mTvTu, tuActive);
        });

        mTvWe.setOnClickListener(v -> {
            weActive = !weActive;
            changeStyleWorkingDayStatus(mTvWe, weActive);
        });

        mTvTh.setOnClickListener(v -> {
            thActive = !thActive;
            changeStyleWorkingDayStatus(mTvTh, thActive);
        });

        mTvFr.setOnClickListener(v -> {
            frActive = !frActive;
            changeStyleWorkingDayStatus(mTvFr, frActive);
        });

        mTvSa.setOnClickListener(v -> {
            saActive = !saActive;
            changeStyleWorkingDayStatus(mTvSa, saActive);
        });

        mTvSu.setOnClickListener(v -> {
            suActive = !suActive;
            changeStyleWorkingDayStatus(mTvSu, suActive);
        });


        mWorkingHours = findViewById(R.id.bar_complete_profile_work_hours);
        mStartHourText = findViewById(R.id.tv_complete_profile_start_hour);
        mEndHourText = findViewById(R.id.tv_complete_profile_end_hour);

        progressBar = findViewById(R.id.pbStatus);
        progressBarBottom = findViewById(R.id.pbStatusBottom);

        //Get from which activity this class was called
        String from_activity_variable = getIntent().getStringExtra(CALLER_FROM);

        // The caller is recorded only for a non-empty extra; a missing or empty extra hides the
        // account section, while any other non-empty value leaves that section as the layout
        // defines it.
        if (from_activity_variable != null && !from_activity_variable.isEmpty()) {
            profileViewModel.setFromActivity(from_activity_variable);
            if (profileViewModel.getFromActivity().equals(PROFILE_ACCOUNT_ACTIVITY)) {
                linearLayoutExtraData = findViewById(R.id.ExtraDataForEditingProfile);
                linearLayoutExtraData.setVisibility(View.VISIBLE);
                linearLayoutShowEmail = findViewById(R.id.linearLayoutShowEmail);
                linearLayoutShowPhone = findViewById(R.id.linearLayoutShowPhoneNumber);
                linearLayoutShowPassword = findViewById(R.id.linearLayoutShowPassword);
                textViewEmailTitle = findViewById(R.id.textViewEmailTitle);
                textViewPhoneTitle = findViewById(R.id.textViewPhoneNumberTitle);
                textViewPasswordTitle = findViewById(R.id.textViewPasswordTitle);
                textViewEmail = findViewById(R.id.textViewEmail);
                textViewPhone = findViewById(R.id.textViewPhoneNumber);
                imageViewEditEmail = findViewById(R.id.imageViewEditEmail);
                imageViewEditPhone = findViewById(R.id.imageViewEditPhone);
                imageViewEditPassword = findViewById(R.id.imageViewEditPassword);
                mLLProfilePhoneNumber = findViewById(R.id.ll_profile_phone_number);
                textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
                textInputLayoutPhone = findViewById(R.id.textInputLayoutPhoneNumber);
                //init Country CC
                mCountryPickerProfile = findViewById(R.id.ccpProfile);
                mCountryPickerProfile.registerCarrierNumberEditText(textInputLayoutPhone);
                textInputLayoutPassword1 = findViewById(R.id.textInputLayoutPassword1);
                textInputLayoutPassword2 = findViewById(R.id.textInputLayoutPassword2);
                textInputLayoutPasswordOld = findViewById(R.id.textInputLayoutPasswordOld);
                textInputLayoutFullName = findViewById(R.id.textInputLayoutFullName);


                // Tapping an edit icon swaps the read-only row for its input field; the swap is
                // one way, and for the password it is the visibility of the old-password field
                // that onValidationSucceeded and setUser test to decide whether a password change
                // is being sent.
                imageViewEditEmail.setOnClickListener(v -> {
                    textViewEmailTitle.setVisibility(View.GONE);
                    linearLayoutShowEmail.setVisibility(View.GONE);
                    textInputLayoutEmail.setVisibility(View.VISIBLE);
                });

                imageViewEditPhone.setOnClickListener(v -> {
                    textViewPhoneTitle.setVisibility(View.GONE);
                    linearLayoutShowPhone.setVisibility(View.GONE);
                    mLLProfilePhoneNumber.setVisibility(View.VISIBLE);
                });

                imageViewEditPassword.setOnClickListener(v -> {
                    textViewPasswordTitle.setVisibility(View.GONE);
                    linearLayoutShowPassword.setVisibility(View.GONE);
                    textInputLayoutPassword1.setVisibility(View.VISIBLE);
                    textInputLayoutPassword2.setVisibility(View.VISIBLE);
                    textInputLayoutPasswordOld.setVisibility(View.VISIBLE);
                });

                // In the account-edit flow the continue button is relabelled as a save button; its
                // click action stays the same validation.
                mBtnContinue.setText(getResources().getString(R.string.save));
            }

        }else{
            linearLayoutExtraData = findViewById(R.id.ExtraDataForEditingProfile);
            linearLayoutExtraData.setVisibility(View.GONE);
        }


        // The seek bar listener must exist before setPreviousStoredData binds stored hours, so
        // that setProgress updates the hour texts and mStartHour and mEndHour; the validator must
        // exist before the button can trigger it.
        initializeSeekBar();
        configValidator();
        mBtnContinue.setOnClickListener((v) -> validator.validate());

        setPreviousStoredData();
    }

    /**
     * Starts three independent requests (vehicles, countries, and states of the stored country)
     * and fills each spinner when its data arrives. Each observer removes itself on the first
     * SUCCESS or ERROR, so later emissions from the same LiveData do not rebind the spinner, and
     * LOADING is ignored for vehicles and countries.
     */
    private void getListOfValues(Integer driverId, Integer vehicleId, String countryCodeLive, String cityLive, String stateLive) {
        //vehicle
        LiveData<Resource<List<VehicleModel>>> vehicleResultLiveData = profileViewModel.getDriverVehicles(driverId);
        vehicleResultLiveData.observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    vehicleResultLiveData.removeObservers(this);
                    profileViewModel.setVehicleModelList(result.data);

                    List<String> vehicles = new ArrayList<>();
                    // The placeholder at index 0 shifts every spinner position one above its index
                    // in the ViewModel list, which is why selections add one here and setDriver
                    // subtracts one.
                    vehicles.add(0, "Primary vehicle");
                    for (VehicleModel vm : result.data) {
                        vehicles.add(vm.getName() + " - " + vm.getType());
                    }

                    bindArrayAdapterToSpinner(spinnerPrimaryVehicle, vehicles);

                    // set selected value
                    if (vehicleId != null && vehicleId > 0) {
                        VehicleModel vehicle = new VehicleModel();
                        vehicle.setId(vehicleId);
                        spinnerPrimaryVehicle.setSelection(profileViewModel.getVehicleModelList().indexOf(vehicle) + 1);
                    }
                    break;
                case ERROR:
                    vehicleResultLiveData.removeObservers(this);
                    AndroidUtils.showErrorDialog(this, result.message);
                    break;
            }
        });


        //getCountries
        LiveData<Resource<List<CountryModel>>> countriesResultLiveData = profileViewModel.getCountries();
        countriesResultLiveData.observe(this, result -> {

            switch (result.status) {
                case SUCCESS:
                    countriesResultLiveData.removeObservers(this);
                    profileViewModel.setCountryList(result.data);

                    List<String> countries = new ArrayList<>();
                    countries.add(0, "Country");
                    for (CountryModel cm : result.data) {
                        countries.add(cm.getName());
                    }

                    bindArrayAdapterToSpinner(countrySpinner, countries);

                    // set selected value
                    if (countryCodeLive != null && countryCodeLive.length() > 0) {
                        // The stored country code is put into the ViewModel even before any user
                        // choice, mirroring what onCountryChanged does on a change.
                        profileViewModel.setCountryCode(countryCodeLive);
                        CountryModel country = new CountryModel();
                        country.setCountryCode(countryCodeLive);
                        // Same probe lookup by country code: a code found at index 4 selects
                        // position 5; an unknown code gives -1 + 1 = 0, the placeholder.
                        int countryIndex = profileViewModel.getCountryList().indexOf(country) + 1;
                        countrySpinner.setSelection(countryIndex,false);
                    }

                    // The listener is attached only after the stored selection is set, and
                    // positions 0 are ignored, so only a real country entry triggers a state
                    // reload.
                    countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position > 0) {
                                onCountryChanged(position);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Both the countries and the states request hide the shared progress bar,
                    // whichever arrives later leaves it hidden.
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case ERROR:
                    countriesResultLiveData.removeObservers(this);
                    AndroidUtils.showErrorDialog(this, result.message);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        });


        // get states of the stored country
        if (countryCodeLive != null && countryCodeLive.length() > 0) {
            LiveData<Resource<List<StateModel>>> statesResultLiveData = profileViewModel.getStatesByCountry(countryCodeLive);
            statesResultLiveData.observe(this, result -> {

                switch (result.status) {
                    case SUCCESS:
                        statesResultLiveData.removeObservers(this);
                        profileViewModel.setStateList(result.data);

                        List<String> states = new ArrayList<>();
                        states.add(0, "State");
                        for (StateModel sm : result.data) {
                            states.add(sm.getState());
                        }
                        bindArrayAdapterToSpinner(stateSpinner, states);

                        // set selected value
                        if (stateLive != null && stateLive.length() > 0) {
                            StateModel stateModel = new StateModel();
                            stateModel.setState(stateLive);
                            // Match by state name on a probe StateModel; a name not in the list
                            // gives position 0, the placeholder.
                            int stateIndex = profileViewModel.getStateList().indexOf(stateModel) + 1;
                            stateSpinner.setSelection(stateIndex);
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                        break;
                    case ERROR:
                        statesResultLiveData.removeObservers(this);
                        AndroidUtils.showErrorDialog(this, result.message);
                        progressBar.setVisibility(View.INVISIBLE);
                        break;
                }
            });
        }
    }

    /**
     * Reloads states for the country at spinner position, mapped to the country list by
     * subtracting the placeholder row: position 3 reads getCountryList().get(2). Its country code
     * is stored in the ViewModel, and when the states arrive the stored driver's state is
     * reselected if the new list contains it, otherwise the placeholder stays selected.
     */
    final void onCountryChanged(int position) {
        LiveData<Resource<List<StateModel>>> statesResultLiveData = profileViewModel.getStatesByCountry(profileViewModel.getCountryList().get(position - 1).getCountryCode());
        profileViewModel.setCountryCode(profileViewModel.getCountryList().get(position - 1).getCountryCode());
        statesResultLiveData.observe(this, result -> {

            switch (result.status) {
                case SUCCESS:
                    statesResultLiveData.removeObservers(this);
                    String stateLive = "";

                    // The driver model is set by bindDriverData; before that no state is
                    // reselected and stateLive stays empty.
                    if (profileViewModel.getDriverModel() != null) {
                        stateLive = profileViewModel.getDriverModel().getState();
                    }
                    profileViewModel.setStateList(result.data);

                    List<String> states = new ArrayList<>();
                    states.add(0, "State");
                    for (StateModel sm : result.data) {
                        states.add(sm.getState());
                    }

                    bindArrayAdapterToSpinner(stateSpinner, states);

                    // set selected value
                    if (stateLive != null && stateLive.length() > 0) {
                        StateModel stateModel = new StateModel();
                        stateModel.setState(stateLive);
                        int stateIndex = profileViewModel.getStateList().indexOf(stateModel) + 1;
                        stateSpinner.setSelection(stateIndex);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case ERROR:
                    statesResultLiveData.removeObservers(this);
                    AndroidUtils.showErrorDialog(this, result.message);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Fills the account section from the session user when in the account-edit flow, shows the
     * stored photo, and observes the stored driver. The driver observer is not removed, so each
     * SUCCESS emission with a driver rebinds the form and requests the lists again.
     */
    private void setPreviousStoredData() {
        //Get user session profile
        UserModel user = userSession.getUser();
        if (profileViewModel.getFromActivity() != null && profileViewModel.getFromActivity().equals(PROFILE_ACCOUNT_ACTIVITY)) {
            // The session user is read without a null check, so this screen needs a logged-in user
            // in UserSession.
            textViewEmail.setText(user.getEmail());
            textViewPhone.setText(user.getMobile());
            textInputLayoutFullName.getEditText().setText(user.getName());
            textInputLayoutEmail.getEditText().setText(user.getEmail());
            mCountryPickerProfile.setFullNumber(user.getMobile());
        }
        //Check if user has profile image
        loadImage(user.getProfilePic());
        mProfilePic.setOnClickListener(v -> showChoosePhotoDialog());
        //Assign previous values to the EDIT PROFILE DATA
        profileViewModel.getDriverLiveData().observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    // Binding and the lists of values are skipped on a SUCCESS that carries no driver.
                    if (result.data != null) {
                        bindDriverData(result.data);
                        //Vehicles and countries
                        getListOfValues(result.data.getId(), result.data.getVehicleId(), result.data.getCountry(), result.data.getCity(), result.data.getState());
                    }
                    break;
                case ERROR:
                    progressBar.setVisibility(View.INVISIBLE);
                    // Without stored driver data the continue button is disabled, so the form
                    // cannot be submitted on a failed load.
                    mBtnContinue.setEnabled(false);
                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.internet_connection_error));
                    break;
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        });

    }

    /**
     * Shows a remote profile picture only for a non-empty name, building the address by appending
     * the name to a fixed base; Picasso loads it asynchronously into the image view while the
     * placeholder text is hidden.
     */
    private void loadImage(String imageName) {
        if (imageName != null && !imageName.isEmpty()) {
            String pathImage = "https://cdn.courier.example/" + imageName;
            Picasso.get().load(pathImage).into(mProfilePic);
            mTvImageProfile.setVisibility(View.INVISIBLE);
            mProfilePic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies a stored driver into the form. It first stores the driver in the ViewModel, which
     * onCountryChanged reads to reselect the driver's state after a country change.
     */
    private void bindDriverData(DriverModel dm) {
        profileViewModel.setDriverModel(dm);
        mEmergencyName.getEditText().setText(dm.getEmergencyContactName());
        mCountryPicker.setFullNumber(dm.getEmergencyContactNo());
        mIdentity.getEditText().setText(dm.getIdentity());
        //Address
        textInputLayoutAddress1.getEditText().setText(dm.getAddress1());
        textInputLayoutAddress2.getEditText().setText(dm.getAddress2());
        // A null unit number becomes an empty string, so the unit field shows nothing rather than
        // a null text.
        String unitNo = dm.getUnitNo() != null ? dm.getUnitNo() : "";
        textInputLayoutUnitNo.getEditText().setText(unitNo);
        textInputLayoutPostalCode.getEditText().setText(dm.getPostcode());
        textInputLayoutCity.getEditText().setText(dm.getCity());
        //Description
        mBio.getEditText().setText(dm.getShortBio());
        mLanguages.getEditText().setText(dm.getLanguage());
        //External
        mExternalIdType.setText(dm.getExtIdType());
        mExternalId.setText(dm.getExtId());

        // set working days by driver
        if (dm.getPrefWorkDay() != null) {
            // The stored value is a comma-separated list of day numbers, 1 for Monday to 7 for
            // Sunday, as written by getWorkingDays; "1,3,7" turns on Monday, Wednesday and Sunday.
            // Flags are only ever set to true here, never cleared.
            String[] workingDays = dm.getPrefWorkDay().split(",");

            for (String day : workingDays) {

                // An empty piece occurs when the stored string is empty, since "".split(",")
                // yields one empty string; skipping it leaves every day off.
                if(day.isEmpty()){
                    continue;
                }
                // A piece that is not a number makes Integer.parseInt throw here, and this method
                // does not catch it.
                switch (Integer.parseInt(day)) {
                    case 1:
                        moActive = true;
                        changeStyleWorkingDayStatus(mTvMo, moActive);
                        break;
                    case 2:
                        tuActive = true;
                        changeStyleWorkingDayStatus(mTvTu, tuActive);
                        break;
                    case 3:
                        weActive = true;
                        changeStyleWorkingDayStatus(mTvWe, weActive);
                        break;
                    case 4:
                        thActive = true;
                        changeStyleWorkingDayStatus(mTvTh, thActive);
                        break;
                    case 5:
                        frActive = true;
                        changeStyleWorkingDayStatus(mTvFr, frActive);
                        break;
                    case 6:
                        saActive = true;
                        changeStyleWorkingDayStatus(mTvSa, saActive);
                        break;
                    case 7:
                        suActive = true;
                        changeStyleWorkingDayStatus(mTvSu, suActive);
                        break;
                    // Any number outside 1 to 7 is treated as Monday.
                    default:
                        moActive = true;
                        changeStyleWorkingDayStatus(mTvMo, moActive);
                        break;
                }
            }
        }

        //Get working hours
        if (dm.getPrefWorkHour() != null) {
            // The stored value is "start,end" in hours; "8,17" sets the bar to 8 and 17 minus
            // seekBarOffset, and the change listener then updates the texts and fields.
            String[] workingHoursBD = dm.getPrefWorkHour().split(",");

            // A non-numeric part or a missing second part throws inside the try, and the bar falls
            // back to 9 to 18.
            try {
                mWorkingHours.setProgress(Integer.parseInt(workingHoursBD[0]) - seekBarOffset, Integer.parseInt(workingHoursBD[1]) - seekBarOffset);
            } catch (Exception e) {
                mWorkingHours.setProgress(9, 18);
            }
        }
    }

    /**
     * Created by configValidator during init; the continue button calls validate on it.
     */
    private Validator validator;

    /**
     * The adapter lets Saripaar read text out of TextInputLayout fields; the validated-view action
     * clears any earlier error on a layout that now passes; results arrive in
     * onValidationSucceeded or onValidationFailed on this activity.
     */
    private void configValidator() {
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) view;
                textInputLayout.setError("");
                textInputLayout.setErrorEnabled(false);
            }
        });
        validator.setValidationListener(this);
    }

    /**
     * Uses the first value as a placeholder: row 0 reports itself disabled, so it cannot be picked
     * from the dropdown, and is drawn grey while the real rows are black.
     */
    private void bindArrayAdapterToSpinner(Spinner spinner, final List<String> values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values) {

            @Override
            public boolean isEnabled(int position) {
                return position == 0 ? false : true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return tv;
            }
        };

        spinner.setAdapter(adapter);
    }

    /**
     * The listener recomputes hours on every move; the final direct call sets the texts and
     * mStartHour and mEndHour from the bar's initial state, so getWorkingHours has values even if
     * the bar is never moved and no stored hours exist.
     */
    private void initializeSeekBar() {
        mWorkingHours.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onProgressChanged(RangeSeekBar rangeSeekBar, int start, int end, boolean fromUser) {
                updateWorkingHoursRange();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar) {

            }
        });

        updateWorkingHoursRange();
    }

    /**
     * Converts the bar positions to hours and labels them: an hour up to 12 is written as is with
     * "a.m", a larger one minus 12 with "p.m", so 9 gives "9 a.m " and 18 gives "6 p.m "; 12 is
     * labelled "12 a.m ".
     */
    private void updateWorkingHoursRange() {
        String startHourText;
        String endHourText;

        mStartHour = mWorkingHours.getProgressStart() + seekBarOffset;
        mEndHour = mWorkingHours.getProgressEnd() + seekBarOffset;

        if (mStartHour <= 12)
            startHourText = mStartHour + " a.m ";
        else
            startHourText = (mStartHour - 12) + " p.m ";


        if (mEndHour <= 12)
            endHourText = mEndHour + " a.m ";
        else {
            endHourText = (mEndHour - 12) + " p.m ";
        }


        mStartHourText.setText(startHourText);
        mEndHourText.setText(endHourText);
    }

    /**
     * An active day gets white text on the blue circle drawable, an inactive one light grey text
     * and no background.
     */
    private void changeStyleWorkingDayStatus(TextView day, boolean isActive) {
        if (isActive) {
            day.setTextColor(ContextCompat.getColor(this, R.color.white));
            day.setBackground(AndroidUtils.getDrawable(getResources(), R.drawable.btn_circle_blue_style));
        } else {
            day.setTextColor(ContextCompat.getColor(this, R.color.colorLightGrey));
            day.setBackground(null);
        }
    }

    /**
     * The fragment reports the chosen origin back through onDialogSelectPhotoOrigin, which this
     * activity implements.
     */
    private void showChoosePhotoDialog() {
        PhotoChooserDialogFragment photoChooserDialogFragment = new PhotoChooserDialogFragment();
        photoChooserDialogFragment.show(getSupportFragmentManager(), "PhotoChooserDialogFragment");
    }

    @Override
    public void onDialogSelectPhotoOrigin(int photoOriginId) {
        // Only the camera and gallery ids start anything; any other id is ignored.
        if (PhotoChooserDialogFragment.ORIGIN_CAMERA == photoOriginId) {
            launchCamera();

        } else if (PhotoChooserDialogFragment.ORIGIN_GALLERY == photoOriginId) {
            launchGallery();
        }
    }

    /**
     * Camera permission is handled first, then storage. Each grant comes back through
     * onRequestPermissionsResult, which calls this method again.
     */
    private void launchCamera() {
        if (AndroidUtils.isMissingCameraPermission(this)) {
            AndroidUtils.requestCameraPermission(this);

        } else if (AndroidUtils.isMissingWriteExternalStoragePermission(this)) {
            AndroidUtils.requestWriteExternalStoragePermission(this);

        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // resolveActivity returns null when no app can take pictures, in which case nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    // If the file cannot be created the exception is swallowed, imageFile stays
                    // null and the camera is not started.
                    imageFile = AndroidUtils.createImageFile(this);
                    photoName = imageFile.getName();
                } catch (IOException ex) {
                }

                // Continue only if the File was successfully created
                if (imageFile != null) {
                    // The FileProvider content URI lets the camera app write into this app's file;
                    // the authority string has to match the provider declared for the app.
                    photoURI = FileProvider.getUriForFile(this, "com.ixnorel.driver.mypickup.fileprovider", imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Request code 4 is the camera step in onActivityResult.
                        startActivityForResult(takePictureIntent, 4);
                    }
                }
            }
        }
    }

    private void launchGallery() {
        if (AndroidUtils.isMissingReadExternalStoragePermission(this)) {
            AndroidUtils.requestReadExternalStoragePermission(this);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Request code 6 is the gallery step in onActivityResult; the chooser lets the user
            // pick which app supplies the image.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 6);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returned from the app settings screen
        if (99 == resultCode) {
            launchCamera();
        }

        if (RESULT_OK != resultCode) {
            return;
        }

        // photo taken with the camera
        if (4 == requestCode) {
            Intent cropImageIntent = new Intent(this, CropImageActivity.class);
            // The crop screen gets the same URI and file name the camera wrote to; its result
            // under request code 5 uploads that same photoURI.
            cropImageIntent.putExtra("extra_image_uri", photoURI.toString());
            cropImageIntent.putExtra("extra_image_name", photoName);
            startActivityForResult(cropImageIntent, 5);
        }

        // taken photo cropped
        if (5 == requestCode) {
            uploadProfilePhoto(photoURI);
        }

        // photo picked from the gallery
        if (6 == requestCode) {
            // The gallery result carries the picked image's URI in the returned intent's data.
            Uri selectedMediaUri = data.getData();
            uploadProfilePhoto(selectedMediaUri);
        }
    }

    /**
     * Uploads a local image through the ViewModel; on success the image view shows the local URI
     * directly instead of downloading the stored copy, on error a dialog shows the server message.
     */
    private void uploadProfilePhoto(Uri localPhotoUri) {
        LiveData<Resource<ProfilePhotoResponseModel>> resultLiveData = profileViewModel.uploadProfilePhoto(localPhotoUri);
        resultLiveData.observe(this, result -> {

            switch (result.status) {
                case SUCCESS:
                    mTvImageProfile.setVisibility(View.INVISIBLE);
                    mProfilePic.setVisibility(View.VISIBLE);
                    mProfilePic.setImageURI(localPhotoUri);
                    break;
                case ERROR:
                    AndroidUtils.showErrorDialog(this, result.message);
                    break;
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int permissionRequestId, String permissions[], int[] grantResults) {
        switch (permissionRequestId) {
            // camera permission
            case 1:
                if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    launchCamera();

                } else {
                    AndroidUtils.showErrorDialog(this, getString(R.string.grant_camera_permission_msg));
                }
                break;

            // write external storage permission
            case 2:
                if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    launchCamera();

                } else {
                    AndroidUtils.showErrorDialog(this, getString(R.string.grant_write_permission_msg));
                }
                break;

            // read external storage permission
            case 3:
                if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    launchGallery();

                } else {
                    AndroidUtils.showErrorDialog(this, getString(R.string.grant_read_permission_msg));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Two different new passwords stop the save with a warning, so the change is not dropped.
        if (textInputLayoutPasswordOld != null && textInputLayoutPasswordOld.getVisibility() == View.VISIBLE
                && !textInputLayoutPassword1.getEditText().getText().toString().equals(textInputLayoutPassword2.getEditText().getText().toString())) {
            AndroidUtils.showErrorDialog(this, getString(R.string.invalid_confirm_password));
            return;
        }
        // The button is disabled before the requests start so a second tap cannot send a duplicate
        // save; each error path enables it again.
        mBtnContinue.setEnabled(false);
        DriverModel driverModelSet = setDriver();
        // The built driver also becomes the ViewModel's driver, which onCountryChanged reads for
        // state reselection.
        profileViewModel.setDriverModel(driverModelSet);
        progressBarBottom.setVisibility(View.VISIBLE);
        // The user update is only requested inside the driver update's SUCCESS case, so a failed
        // driver save never changes the account.
        LiveData<Resource<DriverModel>> resultDriverUpdate = profileViewModel.updateDriver(driverModelSet);
        resultDriverUpdate.observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    // In the account-edit flow the request carries name, email, phone and possibly
                    // a password change from setUser.
                    if (profileViewModel.getFromActivity() != null && profileViewModel.getFromActivity().equals(PROFILE_ACCOUNT_ACTIVITY)) {
                        UpdateUserRequestModel updateUserRequestModel = setUser();
                        LiveData<Resource<UserModel>> resultUserUpdate = profileViewModel.updateUser(updateUserRequestModel);
                        resultUserUpdate.observe(this, result1 -> {
                            switch (result1.status) {
                                case SUCCESS:
                                    updateUserSessionVars(driverModelSet);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    showSuccessDialog(getResources().getString(R.string.profile_update_ok));
                                    break;
                                case ERROR:
                                    progressBar.setVisibility(View.INVISIBLE);
                                    mBtnContinue.setEnabled(true);
                                    // A non-empty error message from the user update is shown as
                                    // is; otherwise the generic update error text is used.
                                    if (result1.error.getMessage() != null && !result1.error.getMessage().isEmpty()) {
                                        AndroidUtils.showErrorDialog(this, result1.error.getMessage());
                                    } else {
                                        AndroidUtils.showErrorDialog(this, getResources().getString(R.string.profile_update_error));
                                    }

                                    break;
                            }
                        });
                    } else {
                        // This path still calls updateUser, so both flows end with the same
                        // session update and success dialog.
                        UpdateUserRequestModel updateUserRequestModel = new UpdateUserRequestModel(); // account views exist only in the account-edit flow
                        LiveData<Resource<UserModel>> resultUserUpdate = profileViewModel.updateUser(updateUserRequestModel);
                        resultUserUpdate.observe(this, result1 -> {
                            switch (result1.status) {
                                case SUCCESS:
                                    updateUserSessionVars(driverModelSet);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    showSuccessDialog(getResources().getString(R.string.profile_update_ok));
                                    break;
                                case ERROR:
                                    progressBar.setVisibility(View.INVISIBLE);
                                    mBtnContinue.setEnabled(true);
                                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.profile_update_error));
                                    break;
                            }
                        });
                    }
                    break;
                case ERROR:
                    progressBarBottom.setVisibility(View.INVISIBLE);
                    mBtnContinue.setEnabled(true);
                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.profile_update_error));
                    break;
            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> validationErrorList) {
        AndroidUtils.handleError(this, validationErrorList);

    }

    /**
     * Copies saved values into the session. In the account-edit flow the name, email and phone
     * come from the form fields; for the driver only the listed fields are copied onto the
     * session's existing object, so address lines, postcode, unit number, country and external ids
     * keep their earlier session values.
     */
    private void updateUserSessionVars(DriverModel reponseDm) {
        //Profile fields for the user
        if (profileViewModel.getFromActivity() != null && profileViewModel.getFromActivity().equals(PROFILE_ACCOUNT_ACTIVITY)) {
            userSession.getUser().setName(textInputLayoutFullName.getEditText().getText().toString());
            userSession.getUser().setEmail(textInputLayoutEmail.getEditText().getText().toString());
            userSession.getUser().setMobile(mCountryPickerProfile.getFullNumber());
        }
        //Profile fields of the driver
        DriverModel dmTemp = userSession.getDriver();
        dmTemp.setIdentity(reponseDm.getIdentity());
        dmTemp.setState(reponseDm.getState());
        dmTemp.setCity(reponseDm.getCity());
        dmTemp.setEmergencyContactName(reponseDm.getEmergencyContactName());
        dmTemp.setEmergencyContactNo(reponseDm.getEmergencyContactNo());
        dmTemp.setPrefWorkDay(reponseDm.getPrefWorkDay());
        dmTemp.setPrefWorkHour(reponseDm.getPrefWorkHour());
        dmTemp.setShortBio(reponseDm.getShortBio());
        dmTemp.setLanguage(reponseDm.getLanguage());
        dmTemp.setLocation(reponseDm.getLocation());
        dmTemp.setVehicleId(reponseDm.getVehicleId());
        userSession.setDriver(dmTemp);
    }

    /**
     * Builds the account request from the form. Password fields are filled only when the
     * old-password field is visible, which happens only after the password edit icon was tapped.
     */
    private UpdateUserRequestModel setUser() {
        UpdateUserRequestModel user = new UpdateUserRequestModel();

        user.setName(textInputLayoutFullName.getEditText().getText().toString());
        user.setEmail(textInputLayoutEmail.getEditText().getText().toString());
        user.setMobile(mCountryPickerProfile.getFullNumber());

        if (textInputLayoutPasswordOld.getVisibility()==View.VISIBLE){
            if(validatePasswords(textInputLayoutPassword1.getEditText().getText().toString(),textInputLayoutPassword2.getEditText().getText().toString())){
                // The old and new password are sent only when validatePasswords accepts the pair.
                user.setOldPassword(textInputLayoutPasswordOld.getEditText().getText().toString());
                user.setPassword(textInputLayoutPassword1.getEditText().getText().toString());
            }else{
                // Empty new passwords send empty strings rather than skipping the fields; two
                // different ones never get here.
                user.setOldPassword("");
                user.setPassword("");
            }
        }

        return user;
    }

    /**
     * Returns true only when both strings are equal and the first is non-empty: ("abc", "abc")
     * gives true, ("", "") gives false, ("abc", "abd") gives false.
     */
    public boolean validatePasswords(String password1, String password2){
        boolean allow = false;

        allow = password1.equals(password2);

        if(!password1.isEmpty() & allow){
            allow = true;
        }else{
            allow = false;
        }

        return allow;
    }

    /**
     * The dialog cannot be cancelled, so only its button dismisses it, and the dismiss listener
     * then finishes the activity; the listener is attached after show, before any dismissal can
     * happen.
     */
    public void showSuccessDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                });

        AlertDialog alert = builder.create();
        alert.show();

        alert.setOnDismissListener(alert1 -> {
            finish();
        });
    }

    /**
     * Builds the driver to save from the form. The id, user id and company id come from the
     * session; country and state are read at spinner position minus one, so country position 3
     * takes getCountryList().get(2), and the Select validation keeps both positions above 0.
     */
    private DriverModel setDriver() {
        DriverModel driver = new DriverModel();
        driver.setId(userSession.getDriver().getId());
        driver.setIdentity(mIdentity.getEditText().getText().toString());

        driver.setAddress1(textInputLayoutAddress1.getEditText().getText().toString());
        driver.setAddress2(textInputLayoutAddress2.getEditText().getText().toString());
        driver.setUnitNo(textInputLayoutUnitNo.getEditText().getText().toString());
        driver.setPostcode(textInputLayoutPostalCode.getEditText().getText().toString());
        driver.setCity(textInputLayoutCity.getEditText().getText().toString());
        driver.setCountry(profileViewModel.getCountryList().get(countrySpinner.getSelectedItemPosition() - 1).getCountryCode());
        driver.setState(profileViewModel.getStateList().get(stateSpinner.getSelectedItemPosition() - 1).getState());

        // The vehicle is optional: with the placeholder selected the vehicle id stays unset.
        if (spinnerPrimaryVehicle.getSelectedItemPosition() > 0) {
            driver.setVehicleId(profileViewModel.getVehicleModelList().get(spinnerPrimaryVehicle.getSelectedItemPosition() - 1).getId());
        }
        driver.setEmergencyContactName(mEmergencyName.getEditText().getText().toString());
        // getFullNumber joins the picker's country code with the digits typed in the linked number
        // field.
        driver.setEmergencyContactNo(mCountryPicker.getFullNumber());
        driver.setPrefWorkDay(getWorkingDays());
        driver.setPrefWorkHour(getWorkingHours());
        driver.setUserId(userSession.getUserId());
        driver.setCompanyId(userSession.getCompanyId());
        driver.setShortBio(mBio.getEditText().getText().toString());
        driver.setLanguage(mLanguages.getEditText().getText().toString());
        driver.setExtIdType(mExternalIdType.getText().toString());
        driver.setExtId(mExternalId.getText().toString());

        return driver;
    }

    /**
     * Writes the active day numbers in week order, each followed by a comma except Sunday: Monday,
     * Wednesday and Friday give "1,3,5,", Monday and Sunday give "1,7", and no active day gives an
     * empty string; bindDriverData reads all three forms back.
     */
    private String getWorkingDays() {
        StringBuilder sbWorkingDays = new StringBuilder();

        formatActiveDay(moActive, 1, sbWorkingDays);
        formatActiveDay(tuActive, 2, sbWorkingDays);
        formatActiveDay(weActive, 3, sbWorkingDays);
        formatActiveDay(thActive, 4, sbWorkingDays);
        formatActiveDay(frActive, 5, sbWorkingDays);
        formatActiveDay(saActive, 6, sbWorkingDays);
        formatActiveDay(suActive, 7, sbWorkingDays);

        return sbWorkingDays.toString();
    }

    /**
     * Appends one day number when its flag is set; the comma after every day except 7 is what
     * leaves a trailing comma when Sunday is off.
     */
    private void formatActiveDay(Boolean activeDay, int day, StringBuilder sb) {
        if (activeDay) {
            sb.append(day);
            if (day != 7) {
                sb.append(",");
            }
        }
    }

    /**
     * Produces the "start,end" pair that bindDriverData parses, for example "9,18".
     */
    private String getWorkingHours() {
        return mStartHour + "," + mEndHour;
    }

    private void registerObservers() {
    }
}
