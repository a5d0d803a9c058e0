package com.fenrivio.todo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import com.fenrivio.startlite.R;

public class ToDoChart_Act extends Activity {
    private AdView adView;

    /**
     * These static fields are shared by every instance and keep the values from the latest
     * onCreate.
     */
    public static TextView todocount;

    public static Integer catchart;
    public static String catchartstr;
    public static String cat;
    public static String group;
    public static Double value;
    public static List todoitems;
    public static ArrayList todo14days;
    public static ToDo_Item item_details;
    public static ToDo_Directory_Item item_details2;
    public static MenuAdapter menuadapter;
    public static MenuAdapterDetails menu_details;
    public static ArrayList menuadapterdetails;
    public static ListView menulv;
    /**
     * Set by progressChart and read later by the email button, so progressChart must run before
     * that button is used.
     */
    public double wprogress;
    public double stilltodo;
    public Double averagevalue;
    public String last;

    private void progressChart() {


        double[] values = new double[2];
        int[] colors = new int[2];
        String[] labels = new String[2];
        CharSequence text = "";
        // The density is compared as text: "1.5" and "2.0" give width 2, "3.0" gives 3, "4.0"
        // gives 4, and any other value such as "1.0" gives 1.
        float scale = getResources().getDisplayMetrics().density;
        String density = String.valueOf(scale);
        int width = 0;

        if (density.equals("2.0")) {
            width = 2;
        } else {
            width = 1;
        }

        if (density.equals("1.5")) {
            width = 2;
        }
        if (density.equals("3.0")) {
            width = 3;
        }
        if (density.equals("4.0")) {
            width = 4;
        }

        Db_ToDo dtd = new Db_ToDo(getApplicationContext());
        double withprogress = dtd.getCatProgress();
        int foldercount = GetFolderCount();
        dtd.close();

        double percent = 0;


        double folder2 = Double.valueOf(String.valueOf(foldercount));

        if (foldercount != 0) {
            // percent is 1/n for n counted folders, so wprogress is the rounded average. For
            // example, withprogress 150 over 2 folders gives percent 0.5, wprogress 75 and
            // stilltodo 25.
            percent = 100 / (folder2 * 100);
            wprogress = Math.round(withprogress * percent);
            stilltodo = Math.round(100 - wprogress);
            TextView bar = (TextView) findViewById(R.id.tvProgressNodata);
            bar.setVisibility(View.GONE);
        } else {
            TextView bar = (TextView) findViewById(R.id.tvProgressNodata);
            // With no counted folder, both slices are 100, so the chart shows two equal halves and
            // the create-folder hint becomes visible.
            wprogress = 100;
            stilltodo = 100;
            bar.setVisibility(View.VISIBLE);
            text = (CharSequence) getResources().getString(R.string.create_folder);
            bar.setText(text);
        }

        // The values are doubles, so the labels read like "(75.0 %) " followed by the label
        // string.
        labels[0] = "(" + wprogress + " %) " + getResources().getString(R.string.progresslabel);
        labels[1] = "(" + stilltodo + " %) " + getResources().getString(R.string.nextprogresslabel);
        colors[0] = Color.rgb(72, 70, 72);
        colors[1] = Color.rgb(175, 0, 21);
        values[0] = wprogress;
        values[1] = stilltodo;


        // Instantiating CategorySeries to plot Pie Chart
        CategorySeries distributionSeries = new CategorySeries(getResources().getString(R.string.progresslabel_main));
        for (int i = 0; i < values.length; i++) {
            // Adding a slice with its values and name to the Pie Chart
            distributionSeries.add(labels[i], values[i]);
        }

        // Instantiating a renderer for the Pie Chart
        DefaultRenderer defaultRenderer = new DefaultRenderer();
        // There is one renderer per slice, added in the same order as the series, so colors[i]
        // paints slice i.
        for (int i = 0; i < values.length; i++) {
            SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
            seriesRenderer.setColor(colors[i]);
            defaultRenderer.addSeriesRenderer(seriesRenderer);
        }

        // Customizing the Pie Chart to the values
        defaultRenderer.setChartTitle(getResources().getString(R.string.progresslabel_main));
        defaultRenderer.setChartTitleTextSize(20 * scale);
        defaultRenderer.setLabelsColor(Color.rgb(5, 54, 103));
        defaultRenderer.setFitLegend(true);
        defaultRenderer.setLegendTextSize(12 * scale);
        defaultRenderer.setZoomButtonsVisible(true);

        // The legend height is 60 px times the density multiplier chosen above.
        defaultRenderer.setLegendHeight(width * 60);

        View chart = ChartFactory.getPieChartView(this, distributionSeries, defaultRenderer);
        LinearLayout imv2chart = (LinearLayout) findViewById(R.id.LLtodoProgressChart);
        // addView appends the chart to this layout, and it runs once per onCreate.
        imv2chart.addView(chart);


    }

    /**
     * Counts only the directories whose getCount text is not "0", so empty folders do not dilute
     * the average in progressChart.
     */
    public int GetFolderCount() {
        int count = 0;

        Db_ToDo dtd = new Db_ToDo(getApplicationContext());

        List<ToDo_Directory_Item> dba = dtd.getAllDirectories();


        count = 0;
        int counter = 1;
        for (ToDo_Directory_Item fe : dba) {
            item_details2 = new ToDo_Directory_Item();
            String datetime = fe.getCount();
            if (!datetime.equals("0")) {
                count = count + 1;
            }
            counter++;
        }
        return count;
    }

    /**
     * Builds one menu entry per string in menu_list, with the array index as id, the same text as
     * both category and cat, and a 1-based image number. Three strings give image numbers 1, 2 and
     * 3. The static menu_details ends up holding the last entry.
     */
    public ArrayList GetMenuResults() {
        ArrayList menuadapterdetails = new ArrayList();
        // Identify titles and images
        List<MenuAdapterDetails> mmenuadapterdetails = new ArrayList<MenuAdapterDetails>();
        String[] menutext = getResources().getStringArray(R.array.menu_list);

        for (int i = 0; i < menutext.length; i++) {
            MenuAdapterDetails details = new MenuAdapterDetails();
            details.setId(String.valueOf(i));
            details.setCategory(menutext[i]);
            details.setCat(menutext[i]);
            mmenuadapterdetails.add(details);
        }

        int counter = 1;
        for (MenuAdapterDetails fe : mmenuadapterdetails) {
            menu_details = new MenuAdapterDetails();
            menu_details.setId(fe.getId());
            menu_details.setCategory(fe.getCategory());
            menu_details.setCat(fe.getCat());
            menu_details.setImageNumber(counter);
            // Set into Array
            menuadapterdetails.add(menu_details);
            counter++;

        }
        return menuadapterdetails;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todo_chart);
        // onSaveInstanceState always writes a marker, so any recreated instance finishes and opens
        // Start_Act. The rest of onCreate still runs afterwards.
        if (savedInstanceState != null) {
            finish();
            startActivity(new Intent(getApplicationContext(), Start_Act.class));
        }

        // The platform title view's parent is tinted to match the chart's dark slice color, when
        // such a title view exists.
        View titleView = getWindow().findViewById(android.R.id.title);
        if (titleView != null) {
            ViewParent parent = titleView.getParent();
            if (parent != null && (parent instanceof View)) {
                View parentView = (View) parent;
                parentView.setBackgroundColor(Color.rgb(72, 70, 72));
            }
        }


        // Initialize SlideMenu
        SlideMenu.createSlideMenu(this);

        Intent i = getIntent();
        // The "catchart" extra must be a numeric string, because Integer.parseInt throws on null
        // or non-numeric text.
        catchart = Integer.parseInt(i.getStringExtra("catchart"));
        catchartstr = i.getStringExtra("catchart");
        cat = i.getStringExtra("cat");

        group = i.getStringExtra("group");
        // A null or empty group falls back to the default_cat string.
        if (group == null) {
            group = "";
        }
        if (group.equals("")) {
            group = getResources().getString(R.string.default_cat);
        }

        todocount = (TextView) findViewById(R.id.tvTodaysForTodoscount);
        Db_ToDo dtd = new Db_ToDo(this);
        String todoscount = String.valueOf(dtd.getTodoCount());
        todocount.setText(todoscount);
        dtd.close();

        progressChart();

        ImageButton buttonInfo = (ImageButton) findViewById(R.id.ibTodoChartInfo);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Info.ShowInfo(ToDoChart_Act.this, 32);

            }

        });


        ImageButton buttondecision = (ImageButton) findViewById(R.id.ibReturn);
        buttondecision.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DecisionTree_Act.counterid = 0;
                Intent launchNewIntent = new Intent(ToDoChart_Act.this, Start_Act.class);
                startActivity(launchNewIntent);
            }
        });


        ImageButton buttontodolistemail = (ImageButton) findViewById(R.id.ibToDoChartSendEmail);
        buttontodolistemail.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ServiceCast")
            public void onClick(View view) {

                CharSequence subject = getResources().getString(2131165617);
                CharSequence footer = getResources().getString(R.string.emailfooter);
                CharSequence value1 = "(" + wprogress + " %) " + getResources().getString(R.string.progresslabel);
                CharSequence value2 = "(" + stilltodo + " %) " + getResources().getString(R.string.nextprogresslabel);
                final Intent emailIntent =
                        new Intent(android.content.Intent.ACTION_SEND);
                // The same text is sent as EXTRA_TEXT and copied to the clipboard, so it is still
                // available if the chosen app drops the extra.
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + subject + "\n" + value1 + "\n" + value2 + "\n\n" + footer + "\n");
                emailIntent.setType("text/plain");
                // ClipData needs Honeycomb or later, so older devices use the text-only clipboard
                // manager.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("", "\n" + subject + "\n" + value1 + "\n" + value2 + "\n\n" + footer + "\n");
                    clipboard.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText("\n" + subject + "\n" + value1 + "\n" + value2 + "\n\n" + footer + "\n");
                }
                Toast.makeText(ToDoChart_Act.this, R.string.emailtoclipboard, Toast.LENGTH_SHORT).show();
                ToDoChart_Act.this.startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.e_mail)));

            }
        });


        // The null checks in onPause, onResume and onDestroy cover the case where no ad view is
        // returned here.
        adView = Ad_View.ShowView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu / buttons
        getMenuInflater().inflate(R.menu.startlite, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        finish();
    }

    /**
     * Every menu selection is delegated to the shared LitleMenu handler.
     */
    @SuppressLint({"NewApi", "NewApi", "NewApi"})
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        return LitleMenu.handleOnItemSelected(item, this);

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // The slide menu is set up once in onCreate and applied again on every resume.
        SlideMenu.setSlideMenu(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        // The marker is always written, so a saved state is never empty, and onCreate's restart
        // branch sees a non-null bundle.
        outState.putString("new_start", "new_start");
        super.onSaveInstanceState(outState);
    }

    public void onStop() {

        super.onStop();

    }

}
