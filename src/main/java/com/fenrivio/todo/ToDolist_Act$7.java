package com.fenrivio.todo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

	/**
	 * Shows a three-button dialog. The neutral and positive buttons reload the shared static list
	 * with filter mode 3 or 2. The negative button calls FilterSpinner instead.
	 */
	class ToDolist_Act$7 implements View.OnClickListener {

		/**
		 * Activity that supplies the resources, views and list-loading methods; set once in the
		 * constructor.
		 */
		final ToDolist_Act activity;

		ToDolist_Act$7(ToDolist_Act todolist_act) {
			activity = todolist_act;
		}

		public void onClick(View v) {

			AlertDialog.Builder _builder = new AlertDialog.Builder(activity);
			_builder.setTitle(0x7f07008b);
			_builder.setIcon(0x7f020072);
			_builder.setMessage(activity.getResources().getString(0x7f0701aa));
			_builder.setNegativeButton(activity.getResources().getString(0x7f070151),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// This button leaves the static list fields alone and hands all of the
							// work to FilterSpinner.
							activity.FilterSpinner(0x7f020092,
									activity.getResources().getString(0x7f070154), 0x7f030068); 

						}
					});
			_builder.setNeutralButton(activity.getResources().getString(0x7f070150),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// deletetodos is set to the same mode, 3, that is passed to
							// GetSearchResults below.
							ToDolist_Act.deletetodos = 3;
							ToDolist_Act.endcounter = 0;
							ToDolist_Act.tododetails = activity.GetSearchResults(3,
									null);
							ToDolist_Act.listadapter = new ToDoList_Adapter(
									activity,
									ToDolist_Act.tododetails);
							// The list view is looked up again on each tap rather than reused.
							ToDolist_Act.lv1 = (ListView) activity.findViewById(0x7f050110);
							ToDolist_Act.lv1.setAdapter(ToDolist_Act.listadapter);
							activity.registerForContextMenu(ToDolist_Act.lv1);
							ToDolist_Act.todocount = (TextView) activity.findViewById(0x7f05007e);
							// The count is read only after setAdapter, so it is the new adapter's
							// row count.
							ToDolist_Act.todocount.setText(String.valueOf(ToDolist_Act.lv1.getCount()));

						}
					});
			_builder.setPositiveButton(
					activity.getResources().getString(0x7f07014f),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Same sequence as the neutral button, with mode 2 in place of 3.
							ToDolist_Act.deletetodos = 2;
							ToDolist_Act.endcounter = 0;
							ToDolist_Act.tododetails = activity.GetSearchResults(2, null);
							ToDolist_Act.listadapter = new ToDoList_Adapter(activity,ToDolist_Act.tododetails);
							ToDolist_Act.lv1 = (ListView) activity.findViewById(0x7f050110);
							ToDolist_Act.lv1.setAdapter(ToDolist_Act.listadapter);
							activity.registerForContextMenu(ToDolist_Act.lv1);
							ToDolist_Act.todocount = (TextView) activity.findViewById(0x7f05007e);
							ToDolist_Act.todocount.setText(String.valueOf(ToDolist_Act.lv1.getCount()));

						}
					});
			// Button handlers run only when the user taps a button, after the dialog is shown.
			_builder.show();
		}
	}
