/*
 * Displays one vehicle lookup result that is passed in the fragment's arguments. onCreateView
 * reads the VehicleInfo and inflates either an empty-state layout or the full results layout.
 * onViewCreated then fills the text fields from the vehicle record and builds two horizontal
 * lists: one for the driver and alternate driver, and one for the attendant and alternate
 * attendant. The result field carries the value between these two lifecycle callbacks, so
 * onCreateView must run first.
 */
package com.talderen.rta.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderen.rta.R;
import com.talderen.rta.adapter.AttendantAdapter;
import com.talderen.rta.adapter.DriverAdapter;
import com.talderen.rta.beans.Attendant;
import com.talderen.rta.beans.Driver;
import com.talderen.rta.beans.VehicleInfo;
import com.talderen.rta.utils.DynamicLinearLayoutManager;

public class ResultsFragment extends Fragment {
	/**
	 * Bundle key under which the caller must store a Serializable VehicleInfo before the fragment
	 * is shown.
	 */
	public static final String RESULT_TAG = "reuslts.tag";
	private static final String TAG = ResultsFragment.class.getSimpleName();
	private VehicleInfo result;

	public static ResultsFragment newInstance() {
		return new ResultsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This call requires an arguments bundle to be set on the fragment. If there is no entry
		// for RESULT_TAG, result is null and the empty layout is used.
		result = (VehicleInfo) getArguments().getSerializable(RESULT_TAG);
		View rootView;
		// The layout choice decides which view ids exist. The field lookups in onViewCreated only
		// run when result is non-null, which is the case where the full layout was inflated.
		if (result == null) {
			rootView = inflater.inflate(R.layout.fragment_results_empty,
					container, false);
		} else {
			rootView = inflater.inflate(R.layout.fragment_results, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (result != null) {
			// A missing vehicle record leaves every text field at its layout default, but the
			// driver and attendant lists below are still built.
			if (result.getVehicle() != null) {
				((TextView) view.findViewById(R.id.institute_name))
						.setText(result.getVehicle().getInstituteName());
				((TextView) view.findViewById(R.id.registerNo)).setText(result
						.getVehicle().getRegisterNo());
				((TextView) view.findViewById(R.id.username)).setText(result
						.getVehicle().getUserName());
				((TextView) view.findViewById(R.id.representedBy))
						.setText(result.getVehicle().getRepresentedBy());
				// Null parts are skipped along with their newline. For example, address "A",
				// mandal null and district "D" give "A\nD". If all three parts are null, the text
				// is empty.
				String address = (result.getVehicle().getINSTITUTEADDRESS() != null ? result
						.getVehicle().getINSTITUTEADDRESS() + "\n"
						: "")
						+ (result.getVehicle().getINSTITUTEMANDAL() != null ? result
								.getVehicle().getINSTITUTEMANDAL() + "\n"
								: "")
						+ (result.getVehicle().getINSTITUTEDISTRICT() != null ? result
								.getVehicle().getINSTITUTEDISTRICT() : "");
				((TextView) view.findViewById(R.id.instituteAddress))
						.setText(address);
				((TextView) view.findViewById(R.id.mobileNo)).setText(result
						.getVehicle().getINSTITUTEMOBILENO());
				((TextView) view.findViewById(R.id.phoneNo)).setText(result
						.getVehicle().getINSTITUTEPHONENO());

				((TextView) view.findViewById(R.id.vehicleNo)).setText(result
						.getVehicle().getVehicleNo());
				((TextView) view.findViewById(R.id.registrationDate))
						.setText(result.getVehicle().getRegnDate());
				((TextView) view.findViewById(R.id.taxValidity)).setText(result
						.getVehicle().getTaxValidity());
				((TextView) view.findViewById(R.id.fcValidity)).setText(result
						.getVehicle().getFCValidity());
				((TextView) view.findViewById(R.id.permitNo)).setText(result
						.getVehicle().getPermitNo());
				((TextView) view.findViewById(R.id.permitValidity)).setText(result
						.getVehicle().getPermitValidity());
				((TextView) view.findViewById(R.id.fcNo)).setText(result
						.getVehicle().getFCNo());
				((TextView) view.findViewById(R.id.vehicleOwnerName))
						.setText(result.getVehicle().getVehOwnerName());
				((TextView) view.findViewById(R.id.route)).setText(result
						.getVehicle().getRoute());
			}

			// The array always has exactly two slots: the primary driver first, then the
			// alternate. Both are taken straight from the result.
			Driver[] drivers = new Driver[] { result.getDriver(),
					result.getAltDriver() };
			LinearLayoutManager driverLayoutManager = new DynamicLinearLayoutManager(
					getActivity(), LinearLayoutManager.HORIZONTAL, false);
			RecyclerView driverRecyclerView = (RecyclerView) view
					.findViewById(R.id.driver_grid);
			// Tells the RecyclerView that its own size does not depend on the adapter's contents,
			// so changes to the items do not trigger a full relayout.
			driverRecyclerView.setHasFixedSize(true);
			driverRecyclerView.setLayoutManager(driverLayoutManager);
			driverRecyclerView.setItemAnimator(new DefaultItemAnimator());
			DriverAdapter driverAdapter = new DriverAdapter(drivers);
			driverRecyclerView.setAdapter(driverAdapter);
			
			Attendant[] attendants = new Attendant[] { result.getAttendant(),
					result.getAltAttendant() };
			// A separate layout manager is needed because a LayoutManager can be attached to only
			// one RecyclerView at a time.
			LinearLayoutManager attendantLayoutManager = new DynamicLinearLayoutManager(
					getActivity(), LinearLayoutManager.HORIZONTAL, false);
			RecyclerView attendantRecyclerView = (RecyclerView) view
					.findViewById(R.id.attendees_grid);
			attendantRecyclerView.setHasFixedSize(true);
			attendantRecyclerView.setLayoutManager(attendantLayoutManager);
			attendantRecyclerView.setItemAnimator(new DefaultItemAnimator());
			AttendantAdapter attendantAdapter = new AttendantAdapter(attendants);
			attendantRecyclerView.setAdapter(attendantAdapter);
		}

	}
}
