package com.peldevio.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldevio.user.To_Complaint_Activity;

/**
 * Reports the user whose id SimpleDialog.showReportDialog stored under "report_dream_id": hands over
 * to To_Complaint_Activity's user report.
 */
public class ReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, To_Complaint_Activity.class);
		intent.putExtra("type", To_Complaint_Activity.REPORT_USER);
		intent.putExtra("user_report_id",
				getSharedPreferences("myPreference", MODE_PRIVATE).getLong("report_dream_id", -1));
		startActivity(intent);
		finish();
	}
}
