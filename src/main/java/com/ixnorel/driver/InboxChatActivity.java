/*
 * Runs one chat conversation: it pages older messages into a RecyclerView, appends messages that
 * arrive live, and sends text with optional photo attachments from the camera or gallery. The
 * conversation id and name come from the launch extras and go into ConversationMessagesViewModel,
 * which also holds the adapter. With photos queued, each photo is uploaded, and its success sends
 * one message with the returned attachment id. Only the message whose position equals the photo
 * count re-enables the input. Camera photos pass through a crop screen before entering the upload
 * slider, while gallery picks go in directly.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ChatMessageAdapter;
import com.ixnorel.driver.components.UploadPhotoSliderComponent;
import com.ixnorel.driver.controllers.ConversationMessagesViewModel;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.rest.utils.AbsentLiveData;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the adapter's message-click and item-added callback and as the photo chooser dialog's
 * listener, so the dialog reports the chosen photo source back here.
 */
public class InboxChatActivity extends BaseActivity implements ChatMessageAdapter.InChatMessageClickAction, ChatMessageAdapter.ChatMessageItemAddedListener, PhotoChooserDialogFragment.TakeFromDialogListener {


    private ConversationMessagesViewModel viewModel;
    private RecyclerView recycler;
    private EditText mMessage;
    public static final String NAME = "name";
    public static final String CONVERSATION_ID = "conversationId";
    private ImageButton mBtnSend;
    private ImageButton mBtnAdd;
    /**
     * Holds the queued image URIs as strings; the add button toggles it, and tapping a message or
     * pressing back hides it.
     */
    UploadPhotoSliderComponent uploadPhotoSlider;
    /**
     * URI of the file handed to the camera app; saved and restored with the instance state because
     * the activity can be recreated while the camera is in front, and the result handler reads it
     * afterwards.
     */
    private Uri photoURI;
    private ProgressBar mPbStatus;
    /**
     * Built at field initialisation with this activity as context; the scroll listener reads the
     * first visible position from this same instance.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * Set by the total-pages observer; the scroll listener asks for another page only while it is
     * true.
     */
    boolean canLoadMorePages = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_chat);
        // Restores the camera file URI and name so a capture result that arrives after recreation
        // can still be cropped and queued.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
            photoName = savedInstanceState.getString("photoName");
        }
        //Get Extras
        Bundle extras = getIntent().getExtras();
        // All view and view model setup is in init, which runs only when the launch intent carries
        // extras.
        if(extras != null){
            String conversationId = extras.getString(CONVERSATION_ID);
            String name = extras.getString(NAME);
            init(conversationId,name);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONVERSATION_ID,viewModel.getConversationId());
        outState.putParcelable("photoURI", photoURI);
        outState.putString("photoName", photoName);
    }

    private void init(String conversationId, String name) {
        mPbStatus = findViewById(R.id.pbStatus);
        mMessage = findViewById(R.id.et_chatbox_message);
        mBtnSend = findViewById(R.id.btn_chatbox_send);
        mBtnAdd = findViewById(R.id.btn_chatbox_add);
        uploadPhotoSlider = findViewById(R.id.uploadPhotoSlider);
        // The slider starts from an empty list each time init runs.
        List<String> dataUpload = new ArrayList<>();
        uploadPhotoSlider.setUris(dataUpload);
        //Init ViewModel
        viewModel = new ViewModelProvider(this).get(ConversationMessagesViewModel.class);
        // The id and name are replaced only when both are present; otherwise the values the view
        // model already holds stay, since it is retained across configuration changes, and the
        // title comes from those.
        if(name != null && conversationId != null){
            viewModel.setConversationId(conversationId);
            viewModel.setName(name);
        }
        setTitle(viewModel.getName());
        configRecyclerView();
        registerObservers();
        registerListeners();
        // Requests the first page; later pages go through this same call from the scroll listener.
        viewModel.refreshMessages();
    }

    private void configRecyclerView(){
        recycler = findViewById(R.id.rv_chat_messages);
        // Stacking from the end keeps the list anchored at the bottom, so the most recently added
        // items start in view.
        layoutManager.setStackFromEnd(true);
        recycler.setLayoutManager(layoutManager);
        ChatMessageAdapter adapter = new ChatMessageAdapter(this,this::onChatMessageClickListener,this::onItemAddedListener);
        viewModel.setAdapter(adapter);
        recycler.setAdapter(viewModel.getAdapter());
        recycler.addOnScrollListener(recyclerViewOnScrollListener);
    }

    private void registerObservers() {
        // Each SUCCESS carries one page, which is reversed in place before addChatMessageList, so
        // the adapter receives it in the opposite of the delivered order.
        viewModel.getMessagesPaginated().observe(this, resource -> {

            if(resource == null ){
                return;
            }

            switch (resource.status) {
                case SUCCESS:
                    Collections.reverse(resource.data);
                    viewModel.getAdapter().addChatMessageList(resource.data);
                    mPbStatus.setVisibility(View.GONE);
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(this,resource.message);
                    break;
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // A live message is appended only after the first non-null value and only when the adapter
        // does not already hold it; null values neither add anything nor clear firstRun.
        Observer<ConversationMessageModel> observerLastMessageReceived;
        observerLastMessageReceived = new Observer<ConversationMessageModel>() {
            private boolean firstRun = true;
            @Override
            public void onChanged(@Nullable ConversationMessageModel conversationMessageModel) {
                if(conversationMessageModel!= null){
                    if(!firstRun){
                        if(!viewModel.getAdapter().isMessageInAdapter(conversationMessageModel)){
                            viewModel.messageAdded();
                            viewModel.getAdapter().addChatMessage(conversationMessageModel);
                            // getItemCount() - 1 is the index of the message just appended.
                            recycler.smoothScrollToPosition(viewModel.getAdapter().getItemCount()-1);
                            // The conversation is open, so its unread count is reset for each live
                            // message shown.
                            viewModel.resetUnreadCounter();
                        }
                    }else {
                        firstRun = false;
                    }
                }
            }
        };

        viewModel.getLastMessageLiveData().observe(this, observerLastMessageReceived);

        // Compares pages loaded with the reported total: with 3 of 3 loaded, paging stops; with 2
        // of 3, it continues.
        viewModel.getTotalPages().observe(InboxChatActivity.this, totalPages->{
            if(viewModel.getPageLoaded() >= totalPages){
                canLoadMorePages = false;
                Log.d("RECYCLER","** CARGA PROHIBIDA **");
            }else {
                canLoadMorePages = true;
                Log.d("RECYCLER","CARGA PERMITIDA ");
            }

        });

    }



    private void registerListeners() {
        // Nothing is sent while the text box is empty, even when photos are queued.
        mBtnSend.setOnClickListener(v -> {

            if (mMessage.getText().length() > 0) {
                // The controls stay disabled for the whole send, so no second send can start until
                // the last message succeeds or an error occurs.
                mPbStatus.setVisibility(View.VISIBLE);
                mBtnSend.setEnabled(false);
                mMessage.setEnabled(false);
                mBtnAdd.setEnabled(false);

                // Queued photos are sent only while the slider is visible and non-empty; otherwise
                // the text goes alone and the queue is cleared in the else branch.
                if (uploadPhotoSlider.getVisibility() == View.VISIBLE && uploadPhotoSlider.getItemCount() > 0){

                    List<String> dataAux = uploadPhotoSlider.getUriList();

                    if(dataAux.size() > 0){

                        // Each URI gets its own upload and observer, and each upload's success
                        // sends one message carrying that attachment's id.
                        for (int i = 0; i < dataAux.size(); i++) {
                            String uri = dataAux.get(i);
                            // Positions are 1-based: with three photos they are 1, 2 and 3, and
                            // sendMessage treats position 3 as the last.
                            Integer position = i + 1;
                            uploadPhotoSlider.setVisibility(View.GONE);

                            LiveData<Resource<ConversationAttachmentModel>>uploadAttachmentModelLiveData = viewModel.uploadAttachment(uri);

                            uploadAttachmentModelLiveData.observe(this, (Observer<Resource<ConversationAttachmentModel>>)resource->{
                                switch (resource.status) {
                                    case SUCCESS:
                                        String messageAux ="";
                                        // Only the message for the last URI carries the typed
                                        // text; for two photos, the first sends an empty string
                                        // and the second sends the text.
                                        if(dataAux.indexOf(uri) == dataAux.size()-1){
                                            messageAux = mMessage.getText().toString();
                                        }

                                        // The observer is removed before sending, so a later
                                        // emission from this upload cannot send a second message.
                                        uploadAttachmentModelLiveData.removeObservers(InboxChatActivity.this);
                                        sendMessage(messageAux,uri,resource.data.getId(),dataAux.size(),position);
                                        break;
                                    case ERROR:
                                        // On a failed upload the controls are restored and the
                                        // whole photo queue is cleared, so the photos must be
                                        // added again.
                                        AndroidUtils.showErrorDialog(this,"Error uploading file. Please check your internet connection.");
                                        mPbStatus.setVisibility(View.GONE);
                                        mBtnSend.setEnabled(true);
                                        mMessage.setEnabled(true);
                                        mBtnAdd.setEnabled(true);
                                        AbsentLiveData.create();
                                        uploadPhotoSlider.clearData();
                                        uploadPhotoSlider.setVisibility(View.GONE);
                                        uploadAttachmentModelLiveData.removeObservers(InboxChatActivity.this);
                                        break;
                                }
                            });
                        }
                    }

                }else {
                    // A text-only message counts as position 1 of a list of size 1, so its success
                    // re-enables the controls.
                    sendMessage(mMessage.getText().toString(),null,null,1,1);
                    uploadPhotoSlider.clearData();
                }
            }
        });

        mBtnAdd.setOnClickListener(v->{

            // The add button only toggles the slider between hidden and visible.
            if(uploadPhotoSlider.getVisibility() == View.GONE){
                uploadPhotoSlider.setVisibility(View.VISIBLE);
            }else {
                uploadPhotoSlider.setVisibility(View.GONE);
            }
        });

        // The chooser dialog reports its choice back through onDialogSelectPhotoOrigin.
        uploadPhotoSlider.setListener(() -> {
            new PhotoChooserDialogFragment().show(getSupportFragmentManager(),"PhotoChooserDialogFragment");
        });
    }

    /**
     * Sends one message and, on success, passes the returned model to updateConversation.
     * uriListSize and position mark whether this is the last message of a batch, and only then are
     * the text cleared and the controls re-enabled. An error re-enables the controls whatever the
     * position.
     */
    private void sendMessage(String message, String uri,String attachmentId,Integer uriListSize, Integer position){

        LiveData<Resource<ConversationMessageModel>> messageObserver = viewModel.sendMessage(message,uri,attachmentId);
        messageObserver.observe(this, resource -> {

            if(resource==null){
                return;
            }
            switch (resource.status) {
                case SUCCESS:

                    // Integer.equals compares values, not references, so the check holds for any
                    // batch size; with size 3, only position 3 passes.
                    if(uriListSize.equals(position)){
                        clearInputTextAndScrollToBottom();
                        mPbStatus.setVisibility(View.GONE);
                        mBtnSend.setEnabled(true);
                        mMessage.setEnabled(true);
                        mBtnAdd.setEnabled(true);
                        uploadPhotoSlider.clearData();
                    }
                    // Removing the observer after the first final status keeps one send from being
                    // handled twice.
                    messageObserver.removeObservers(InboxChatActivity.this);
                    viewModel.updateConversation(resource.data);
                    break;
                // On error, the send, text and add controls are enabled again.
                case ERROR:
                    AndroidUtils.showErrorDialog(this, resource.message);
                    mPbStatus.setVisibility(View.GONE);
                    mBtnSend.setEnabled(true);
                    mMessage.setEnabled(true);
                    mBtnAdd.setEnabled(true);
                    messageObserver.removeObservers(InboxChatActivity.this);
                    break;
            }
        });
    }

    private void clearInputTextAndScrollToBottom(){
        mMessage.setText("");
        // Scrolls to the last item, the newest message in the list.
        recycler.smoothScrollToPosition(viewModel.getAdapter().getItemCount()-1);
    }

    @Override
    public void onChatMessageClickListener(ConversationMessageModel model) {
        // Tapping any message hides the photo slider.
        uploadPhotoSlider.setVisibility(View.GONE);
    }

    @Override
    public void onItemAddedListener(int position) {

    }

    @Override
    public void onDialogSelectPhotoOrigin(int selectPhotoOrigin) {
        // An origin other than these two constants is ignored.
        if(PhotoChooserDialogFragment.ORIGIN_CAMERA == selectPhotoOrigin){
            launchCamera();
        }else if(PhotoChooserDialogFragment.ORIGIN_GALLERY == selectPhotoOrigin){
            launchGallery();
        }
    }

    /*
     * Take a photo with the camera
     * */

    private String photoName;
    /**
     * Each missing permission only triggers a request and returns; the camera starts only on a
     * later call once both permissions are granted.
     */
    private void launchCamera() {
        if (AndroidUtils.isMissingCameraPermission(this)) {
            AndroidUtils.requestCameraPermission(this);
            return;
        }
        if (AndroidUtils.isMissingWriteExternalStoragePermission(this)) {
            AndroidUtils.requestWriteExternalStoragePermission(this);
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle image capture before any file is created.
        if (takePictureIntent.resolveActivity(this.getPackageManager())!= null) {
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so nothing is launched and no error is
                // shown.
                photoFile = AndroidUtils.createImageFile(this);
                photoName = photoFile.getName();
            } catch (IOException ex) {
                photoFile = null;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A content URI from FileProvider lets the camera app write to this file; the
                // authority string must match a provider configured for the app, or getUriForFile
                // throws.
                photoURI = FileProvider.getUriForFile(this,
                        "com.ixnorel.driver.mypickup.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                    // Request code 4 routes the result to the crop step in onActivityResult.
                    startActivityForResult(takePictureIntent, 4);
                }
            }
        }
    }
    /*
     * Pick a photo from the gallery
     * */

    private void launchGallery(){
        // As with the camera, a missing permission only triggers a request and returns.
        if (AndroidUtils.isMissingReadExternalStoragePermission(this)) {
            AndroidUtils.requestReadExternalStoragePermission(this);
            return;
        }
        // ACTION_OPEN_DOCUMENT together with the persistable grant flag lets onActivityResult keep
        // access through takePersistableUriPermission.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");

        Intent chooser = Intent.createChooser(intent, "Select Picture");
        // Request code 6 routes the picked image straight into the slider without cropping.
        startActivityForResult(chooser, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 99 relaunches the camera for any request code, and execution then
        // continues to the checks below.
        if(resultCode == 99) {
            launchCamera();
        }
        // Any result other than RESULT_OK stops here, after the code-99 check.
        if (resultCode != RESULT_OK) return;
        // The camera result goes to CropImageActivity under request code 5, with the URI and name
        // of the file the camera wrote.
        if (requestCode == 4) {
            // Coming from the camera
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("extra_image_uri", photoURI.toString());
            intent.putExtra("extra_image_name",  photoName);
            startActivityForResult(intent, 5);
        }
        if (requestCode == 5) {
            // Cropped photo
            Uri uri = photoURI;
            uploadPhotoSlider.addImageUri(uri.toString());

        }
        if (requestCode == 6) {
            // GET PICK PICTURE FROM GALLERY (NO CROP)
            Uri uri = data.getData();
            //Get access to uri provider to access file
            if (Build.VERSION.SDK_INT > 18) {
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
            }
            uploadPhotoSlider.addImageUri(uri.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open photo slider; only when the slider is already hidden does it
        // navigate up.
        if(uploadPhotoSlider.getVisibility() == View.VISIBLE){
            uploadPhotoSlider.setVisibility(View.GONE);
        }else {
            onNavigateUp();
        }

    }

    /**
     * Drives paging of older messages from the scroll position, using the shared layoutManager and
     * the canLoadMorePages flag.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView,
                                         int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Log.d("RECYCLER","firstVisibleItemPosition:"+firstVisibleItemPosition);
            // Load the next page of older messages when nearing the top
            if(firstVisibleItemPosition == 5 & (!viewModel.isLoadingNewPage()) & (canLoadMorePages)){
                viewModel.refreshMessages();
                Log.d("RECYCLER","REQUEST MORE MESSAGES");
            }
        }
    };
}
