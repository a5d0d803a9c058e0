package com.fenrivio.todo;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

	class ToDolist_Act$9 implements TextWatcher {

			final ToDolist_Act activity;

			/**
			 * Only onTextChanged does work; this method and beforeTextChanged are empty.
			 */
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			ToDolist_Act$9(ToDolist_Act todolist_act) {
				activity = todolist_act;
			}
			
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

				// A new list on each change keeps earlier results from piling up.
				ToDolist_Act.temp_item = new ArrayList<ToDo_Item>();
				int x = 1;
				int match = 0;
				// Filters the full tododetails list rather than the last result, so deleting
				// characters widens the match again. An empty query matches every item.
				for (ToDo_Item searchlist : (ArrayList<ToDo_Item>) ToDolist_Act.tododetails) {
					String tmpName = searchlist.getTask()
							.toLowerCase();
					// The second test covers case: a task "Buy Milk" matches the query "milk" only
					// through the lower-cased comparison.
					if (searchlist.getTask().contains(s)
							|| tmpName.contains(s.toString().toLowerCase())) {

						ToDolist_Act.item_details = new ToDo_Item();
						ToDolist_Act.item_details.setToDoId(searchlist.getToDoId());
						ToDolist_Act.item_details.setPrio(searchlist.getPrio());
						ToDolist_Act.item_details.setTask(searchlist.getTask());
						ToDolist_Act.item_details.setDate(searchlist.getDate());
						ToDolist_Act.item_details.setTime(searchlist.getTime());
						ToDolist_Act.item_details.setAudioURL(searchlist.getAudioURL());
						ToDolist_Act.item_details.setProgress(searchlist.getProgress());
						ToDolist_Act.item_details.setAlarm(searchlist.getAlarm());
						ToDolist_Act.item_details.setRTask(searchlist.getRTask());
						ToDolist_Act.item_details.setImageNumber(1);
						ToDolist_Act.temp_item.add(ToDolist_Act.item_details);
						// match always equals the size of temp_item.
						match = match + 1;

					}
					x = x + 1;
				}
				ToDolist_Act.listadapter = new ToDoList_Adapter(
						activity, ToDolist_Act.temp_item);
				ToDolist_Act.listadapter.notifyDataSetChanged();
				ToDolist_Act.lv1.setAdapter(ToDolist_Act.listadapter);
				ToDolist_Act.lv1.invalidateViews();
				// The counter shows how many items matched, not the full list size.
				ToDolist_Act.todocount.setText(String.valueOf(match));

			}

		}
