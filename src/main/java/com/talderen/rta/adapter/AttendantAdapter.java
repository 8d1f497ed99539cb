/*
 * Shows an array of Attendant records as RecyclerView rows, one inflated attendant_list_item each.
 * onCreateViewHolder inflates a row and ViewHolder finds its child views once. onBindViewHolder
 * then fills those views from the record at a position, decoding its Base64 photo at a size
 * reduced by calculateInSampleSize.
 */
package com.talderen.rta.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderen.rta.R;
import com.talderen.rta.beans.Attendant;

public class AttendantAdapter extends RecyclerView.Adapter<AttendantAdapter.ViewHolder>   {

        /**
         * Kept as passed in, not copied, so element changes appear on the next bind; its length is
         * the item count, so an empty array gives an empty list.
         */
        private Attendant[] items;

        public AttendantAdapter(Attendant[] items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the RecyclerView's layout
            // parameters without adding it; the RecyclerView attaches rows itself.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attendant_list_item, parent, false);

            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
        	// A null or empty photo string takes the silhouette branch; both branches set the
        	// image, so a recycled row never keeps the previous attendant's picture.
        	if (items[position].getPhoto() != null && items[position].getPhoto().length()>0){
        	byte [] imageBytes= Base64.decode(items[position].getPhoto(),Base64.DEFAULT);
	        	BitmapFactory.Options options=new BitmapFactory.Options();
	        	// The first pass only reads the encoded width and height into options without
	        	// allocating pixels, so the sample size can be picked before the real decode.
	        	options.inJustDecodeBounds = true;
	        	BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
	        	options.inSampleSize = calculateInSampleSize(options, 130, 130);
	            options.inJustDecodeBounds = false;
	        	Bitmap bitmap=BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,options);
        		viewHolder.imgViewIcon.setImageBitmap(bitmap);
    		}
    		else {
    			viewHolder.imgViewIcon.setImageResource(R.drawable.default_silhouette);
    		}
        	
            // Type 0 is the main attendant; any other value is labelled as the alternate.
            if(items[position].getType() == 0)
        		viewHolder.headerText.setText("Attendant");
        	else
        		viewHolder.headerText.setText("Alternate Attendant");
            viewHolder.name.setText(items[position].getName());
            viewHolder.dOB.setText(items[position].getdOB());
            viewHolder.pgName.setText(items[position].getPgName());
            viewHolder.contactNo.setText(items[position].getContactNo());
            // Joins address, mandal and district one per line and skips nulls: address "A", null
            // mandal and district "D" give "A\nD".
            String address = items[position].getAddress() != null ? items[position].getAddress()+"\n" : "";
            address += items[position].getMandal() != null ? items[position].getMandal()+"\n" : "";
            address += items[position].getDistrict() != null ? items[position].getDistrict() : "";
            viewHolder.address.setText(address);
            viewHolder.gender.setText(items[position].getGender());
            viewHolder.aadharNo.setText(items[position].getAadharNo());
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        /**
         * Looks up the row's child views once, so binding does not search the layout again; each
         * id must exist in attendant_list_item.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder  {
            public TextView headerText;
            public TextView name;
            public TextView dOB;
            public TextView pgName;
            public TextView contactNo;
            public TextView address;
            public TextView gender;
            public TextView aadharNo;
            public ImageView imgViewIcon;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                headerText = (TextView) itemLayoutView.findViewById(R.id.attendantType);
                name = (TextView) itemLayoutView.findViewById(R.id.name);
                dOB = (TextView) itemLayoutView.findViewById(R.id.dob);
                pgName = (TextView) itemLayoutView.findViewById(R.id.pgName);
                contactNo = (TextView) itemLayoutView.findViewById(R.id.contactNo);
                address = (TextView) itemLayoutView.findViewById(R.id.address);
                gender = (TextView) itemLayoutView.findViewById(R.id.gender);
                aadharNo = (TextView) itemLayoutView.findViewById(R.id.aadhaarNo);
                imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.image);
            }
        }
        
        /**
         * Stays 1 unless the image exceeds the target, then doubles while both half-dimensions
         * divided by it stay above the target. For 1000x800 against 130x130, halves 500 and 400
         * allow 2 and then 4, and 125 is not above 130, so it returns 4 (about 250x200). options
         * must already hold outWidth and outHeight from a bounds-only decode.
         */
        public static int calculateInSampleSize(
                BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Largest power of 2 that keeps both halved dimensions above
                // the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }
    }
