/*
 * Compound view that inflates a layout holding a horizontal RecyclerView of photo URI strings. A
 * single adapter is created with the component and reused by setUris, addImageUri and clearData.
 * When the adapter asks for a new photo, the request goes through requestNewPhotoUri to the
 * listener given to setListener. The count and URI getters subtract the adapter's trailing entry.
 */
package com.ixnorel.driver.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.ComponentUploadPhotoSliderAdapter;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal photo slider; the adapter's list carries one extra trailing entry beyond the photos,
 * which the count and URI getters leave out.
 */
public class UploadPhotoSliderComponent extends LinearLayout implements
        ComponentUploadPhotoSliderAdapter.itemClickListener{

    private WeakReference<Context> context;
    RecyclerView mRecycler;
    /**
     * Created before either constructor body runs, with a method reference back to this component,
     * so the adapter's requests always pass through requestNewPhotoUri.
     */
    ComponentUploadPhotoSliderAdapter adapter   =   new ComponentUploadPhotoSliderAdapter(this::requestNewPhotoUri);
    private uploadPhotoInterface mUploadPhotoInterface;

    public UploadPhotoSliderComponent(Context context){
        super(context);
        this.context        =   new WeakReference<>(context);

        init();
    }

    /**
     * The listener must be set before the adapter asks for a photo, because requestNewPhotoUri
     * forwards to it without a null check.
     */
    public void setListener(uploadPhotoInterface listener){
        this.mUploadPhotoInterface  =   listener;
    }

    public void setUris(List<String> dataSet){
        configRecyclerView(dataSet);
    }

    public UploadPhotoSliderComponent(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context        =   new WeakReference<>(context);

        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(context.get());
        // Attaching to this LinearLayout makes the inflated views its children. init runs in both
        // constructors, so mRecycler is found before setUris can use it.
        inflater.inflate(R.layout.component_upload_photo_slider, this, true);

        mRecycler           =   findViewById(R.id.mRecycler);
    }

    /**
     * Returns a copy of the adapter's list without its trailing entry; the adapter's own list is
     * left as it is.
     */
    public List<String> getUriList(){
        List<String> list   =   adapter.getmDataSet();
        if (list != null && !list.isEmpty()){
            // For example, if the adapter reports 3 items, the first 2 entries are copied. A null
            // or empty list is returned as the adapter's own object, not a copy.
            list = new ArrayList<>(list.subList(0, adapter.getItemCount() - 1));
        }
        return list;
    }

    public List<Bitmap> getBitmapList(){
        return adapter.getBitmapList();
    }

    public int getItemCount(){
        // An adapter reporting 0 items gives -1.
        return adapter.getItemCount() - 1;
    }

    public void clearData(){
        adapter.clearmDataSet();
    }

    private void configRecyclerView(List<String> dataSet){

        // A horizontal list that is not reversed, so the first photo sits at the start edge.
        LinearLayoutManager llm =   new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);



        mRecycler.setLayoutManager(llm);

        // Snaps the scrolled photo to the start edge; calling setUris again keeps the helper
        // already attached to the list.
        GravitySnapHelper helper =   new GravitySnapHelper(Gravity.START);
        if (mRecycler.getOnFlingListener() == null)
            helper.attachToRecyclerView(mRecycler);




        // The data is given to the adapter before it is attached, so the list shows the new URIs
        // when it first lays out.
        adapter.setmDataSet(dataSet);
        mRecycler.setAdapter(adapter);

    }

    public void addImageUri(String strUri){
        adapter.addImageUri(strUri);
    }

    @Override
    public void requestNewPhotoUri() {
        mUploadPhotoInterface.requestNewPhotoUri();
    }

    public interface uploadPhotoInterface   {
        void requestNewPhotoUri();
    }


}
