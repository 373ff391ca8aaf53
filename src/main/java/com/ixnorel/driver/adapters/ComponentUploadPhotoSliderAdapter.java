/*
 * Shows picked photos followed by one camera tile that asks for another photo. mDataSet holds
 * photo uri strings with an empty string appended as its last entry. Every index below the last is
 * a photo, and the last is the camera tile. Each photo row loads its uri with Picasso into the
 * holder's Target, which stores the bitmap in bitmapByUri under that uri and then shows the image
 * and its remove button. getBitmapList rebuilds the loaded bitmaps in display order.
 */
package com.ixnorel.driver.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentUploadPhotoSliderAdapter extends RecyclerView.Adapter<ComponentUploadPhotoSliderAdapter.ViewHolder> {

    List<String> mDataSet;
    /**
     * Refilled from bitmapByUri on every getBitmapList call, so it is a snapshot rather than a
     * live record.
     */
    List<Bitmap> bitmapList = new ArrayList<>();
    private final Map<String, Bitmap> bitmapByUri = new HashMap<>();
    private final itemClickListener mItemClickListener;


    public List<String> getmDataSet() {
        return mDataSet;
    }

    public void setmDataSet(List<String> mDataSet) {
        if (mDataSet == null) return;
        // Appends the camera tile's empty entry to the caller's own list, which the adapter then
        // keeps and edits in place. A null list is ignored, and the previous list stays.
        mDataSet.add("");
        this.mDataSet = mDataSet;
    }

    public void clearmDataSet (){
        // Needs a list already set. The empty camera entry is put back after clearing, so the
        // camera tile remains.
        mDataSet.clear();
        bitmapByUri.clear();
        bitmapList.clear();
        mDataSet.add("");
        notifyDataSetChanged();
    }

    public void addImageUri(String uri) {
        // Inserts just before the camera entry. With [a, b, ""] the uri goes to index 2, giving
        // [a, b, uri, ""], and size - 2 = 2 is the index reported as inserted.
        mDataSet.add(mDataSet.size() - 1, uri);
        notifyItemInserted(mDataSet.size() - 2);
    }



    public ComponentUploadPhotoSliderAdapter(itemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public ComponentUploadPhotoSliderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_upload_photo_slider_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentUploadPhotoSliderAdapter.ViewHolder holder, int position) {

        if (position != getItemCount() - 1) { //IMAGE
            // The photo and its remove button stay hidden, with the loader showing, until the
            // Target receives the bitmap.
            holder.ImageViewRemove.setVisibility(View.GONE);
            holder.loader.setVisibility(View.VISIBLE);
            holder.ImageViewPrincipal.setVisibility(View.INVISIBLE);
            // Stored before the load starts, because the Target reads boundUri to pick the map key
            // when the bitmap arrives.
            holder.boundUri = mDataSet.get(position);
            Picasso.get().load(Uri.parse(mDataSet.get(position))).into(holder.mTarget);
            holder.tvAddPhoto.setVisibility(View.GONE);
        } else { //CAMERA
            holder.loader.setVisibility(View.INVISIBLE);
            holder.ImageViewPrincipal.setImageResource(R.drawable.ic_camera_circular);
            holder.ImageViewRemove.setVisibility(View.GONE);
            holder.tvAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public List<Bitmap> getBitmapList() {
        bitmapList.clear();
        if (mDataSet != null) {
            for (String uri : mDataSet) {
                Bitmap bitmap = bitmapByUri.get(uri);
                // Uris with no loaded bitmap, including the camera tile's empty entry, are
                // skipped, so the result can be shorter than the number of photos.
                if (bitmap != null) bitmapList.add(bitmap);
            }
        }
        return bitmapList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ImageViewPrincipal;
        TextView tvAddPhoto;
        ImageView ImageViewRemove;
        ImageView loader;
        String boundUri;

        public ViewHolder(View view) {
            super(view);

            tvAddPhoto = view.findViewById(R.id.tvAddPhoto);
            ImageViewPrincipal = view.findViewById(R.id.imageViewItem);
            ImageViewRemove = view.findViewById(R.id.imageViewDelete);
            loader = view.findViewById(R.id.imageViewLoader);

            ImageViewRemove.setOnClickListener(l -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Both calls read getAdapterPosition before any notification, so they use the
                // same index.
                String removedUri = mDataSet.remove(getAdapterPosition());
                // Bitmaps are keyed by uri, so only the removed photo's bitmap is dropped.
                if (!mDataSet.contains(removedUri)) bitmapByUri.remove(removedUri);
                notifyItemRemoved(getAdapterPosition());

            });

            view.setOnClickListener(v -> {
                // Only the camera tile reacts to a tap on the row; photo rows react only to their
                // remove button.
                if (getAdapterPosition() == getItemCount() - 1) {
                    mItemClickListener.requestNewPhotoUri();
                }
            });


        }
        /**
         * Kept as a field of the holder, so one Target object receives every load bound to that
         * holder.
         */
        final Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                // Loads are keyed by the bound uri, so rebinding the same image replaces its entry.
                bitmapByUri.put(boundUri, bitmap);
                ImageViewRemove.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
                ImageViewPrincipal.setImageBitmap(bitmap);
                ImageViewPrincipal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                //ERROR
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                //PLACE HOLDER
            }
        };


    }

    public interface itemClickListener {
        void requestNewPhotoUri();
    }

}
