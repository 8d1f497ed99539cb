/*
 * Shows an array of Driver records as RecyclerView rows built from driver_list_item. A row is
 * inflated once in onCreateViewHolder, and its ViewHolder keeps references to the row's text and
 * image views. onBindViewHolder copies the record at the requested position into those views and
 * turns a Base64 photo into a downscaled bitmap. calculateInSampleSize picks the downscale factor
 * from the image's encoded size, so the full-size image is never decoded.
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
import com.talderen.rta.beans.Driver;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.ViewHolder>   {

        /**
         * The array is stored as given, not copied; getItemCount returns its length, so an empty
         * array shows no rows.
         */
        private Driver[] items;

        public DriverAdapter(Driver[] items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to itself; the parent is
            // only used to resolve layout parameters.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.driver_list_item, parent, false);

            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
        	// Null or empty photo text falls back to the silhouette, so a recycled row always gets
        	// a fresh image and never shows the previous driver's.
        	if (items[position].getPhoto() != null && items[position].getPhoto().length()>0){
        	byte [] imageBytes= Base64.decode(items[position].getPhoto(),Base64.DEFAULT);
	        	BitmapFactory.Options options=new BitmapFactory.Options();
	        	// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
	        	// returns no bitmap; those sizes feed the sample-size choice.
	        	options.inJustDecodeBounds = true;
	        	BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
	        	options.inSampleSize = calculateInSampleSize(options, 130, 130);
	            // The flag must be cleared again, or the second decode would also return no
	            // bitmap.
	            options.inJustDecodeBounds = false;
	        	Bitmap bitmap=BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,options);
        		viewHolder.imgViewIcon.setImageBitmap(bitmap);
    		}
    		else {
    			viewHolder.imgViewIcon.setImageResource(R.drawable.default_silhouette);
    		}
        	// Only type 0 reads "Driver"; every other value is shown as the alternate.
        	if(items[position].getType() == 0)
        		viewHolder.headerText.setText("Driver"); 
        	else 
        		viewHolder.headerText.setText("Alternate Driver");
            viewHolder.name.setText(items[position].getName());
            viewHolder.licenseno.setText(items[position].getLicenseno());
            viewHolder.licenseDate.setText(items[position].getLicenseDate());
            viewHolder.licensePlace.setText(items[position].getLicensePlace());
            viewHolder.dOB.setText(items[position].getdOB());
            viewHolder.pgName.setText(items[position].getPgName());
            viewHolder.contactNo.setText(items[position].getContactNo());
            viewHolder.transportValidity.setText(items[position].getTransportValidity());
            viewHolder.nonTransportValidity.setText(items[position].getNonTransportValidity());
            // Address, mandal and district go on separate lines and null parts are left out; if
            // district is null but mandal is not, the text ends with a newline.
            String address = items[position].getAddress() != null ? items[position].getAddress()+"\n" : "";
            address += items[position].getMandal() != null ? items[position].getMandal()+"\n" : "";
            address += items[position].getDistrict() != null ? items[position].getDistrict() : "";
            viewHolder.address.setText(address);
            viewHolder.gender.setText(items[position].getGender());
            viewHolder.vehicle.setText(items[position].getVehicle());
            viewHolder.aadharNo.setText(items[position].getAadharNo());
            viewHolder.badgeNo.setText(items[position].getBadgeNo());
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        /**
         * Holds the row's views, found once when the row is created; every id below must be
         * present in driver_list_item.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder  {
            public TextView headerText;
            public TextView name;
            public TextView licenseno;
            public TextView licenseDate;
            public TextView licensePlace;
            public TextView dOB;
            public TextView pgName;
            public TextView contactNo;
            public TextView transportValidity;
            public TextView nonTransportValidity;
            public TextView address;
            public TextView gender;
            public TextView vehicle;
            public TextView aadharNo;
            public TextView badgeNo;
            public ImageView imgViewIcon;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                headerText = (TextView) itemLayoutView.findViewById(R.id.driverType);
                name = (TextView) itemLayoutView.findViewById(R.id.name);
                licenseno = (TextView) itemLayoutView.findViewById(R.id.licenseNo);
                licenseDate = (TextView) itemLayoutView.findViewById(R.id.licenseDate);
                licensePlace = (TextView) itemLayoutView.findViewById(R.id.licensePlace);
                dOB = (TextView) itemLayoutView.findViewById(R.id.dob);
                pgName = (TextView) itemLayoutView.findViewById(R.id.pgName);
                contactNo = (TextView) itemLayoutView.findViewById(R.id.contactNo);
                transportValidity = (TextView) itemLayoutView.findViewById(R.id.transportValidity);
                nonTransportValidity = (TextView) itemLayoutView.findViewById(R.id.nonTransportValidity);
                address = (TextView) itemLayoutView.findViewById(R.id.address);
                gender = (TextView) itemLayoutView.findViewById(R.id.gender);
                vehicle = (TextView) itemLayoutView.findViewById(R.id.vehicleClass);
                aadharNo = (TextView) itemLayoutView.findViewById(R.id.aadhaarNo);
                badgeNo = (TextView) itemLayoutView.findViewById(R.id.badgeNo);
                imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.image);
            }
        }
        
        /**
         * Returns 1 for images no larger than the target; otherwise it doubles while both
         * half-dimensions divided by it exceed the target. For 2000x1500 against 130x130, halves
         * 1000 and 750 pass at 1, 2 and 4 (250 and 187 still exceed 130), then 125 fails, so the
         * result is 8 and the bitmap decodes near 250x187.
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
