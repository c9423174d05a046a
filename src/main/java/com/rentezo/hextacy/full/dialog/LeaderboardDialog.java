/*
 * Builds a high-score popup with two tabs: a local list read from the score database once, when
 * the dialog is created, and a global list fetched over HTTP. The constructor assembles all views
 * in code, then either shows a notice in trial mode or requests the scores around the user, and
 * finally selects the local tab. HttpPostTask posts each request with a ScoreHandler, which calls
 * showGlobalScores with the response text on success. The tab and sort buttons call selectTab and
 * selectSortMode, and both methods ignore a repeat of the current choice.
 */
package com.rentezo.hextacy.full.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.rentezo.hextacy.full.net.HttpPostTask;
import com.rentezo.hextacy.full.net.ResponseParser;
import com.stickycoding.rokon.h;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

public final class LeaderboardDialog extends Dialog
{
    HextacyActivity activity;
    private ScoreDatabase scoreDb;
    private LinearLayout contentLayout;
    private ImageButton localTab;
    private ImageButton globalTab;
    ImageButton topSortButton;
    ImageButton youSortButton;
    private ViewGroup localScoresView;
    ViewGroup globalScoresView;
    /**
     * Stacks the spinner, the sort bar and the global list, and selectTab puts it into
     * listContainer for tab 1. In trial mode it holds only the notice.
     */
    private ViewGroup globalContainer;
    ProgressBar loadingBar;
    private LinearLayout listContainer;
    private int tab;
    private String gameName;
    private int dialogId;
    /**
     * 0 means top scores and 1 means scores around the user.
     */
    int sortMode;

    public LeaderboardDialog(int dialogId, String gameName, HextacyActivity activity)
    {
        super(activity, R.style.hexPopupStyle);
        // -1 matches no tab or sort mode, so the first selectTab call is never skipped as a
        // repeat. The constructor fetches without touching sortMode, so the first tap on either
        // sort button also starts a fetch.
        tab = -1;
        sortMode = -1;
        this.activity = activity;
        this.dialogId = dialogId;
        this.gameName = gameName;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        contentLayout = (LinearLayout)root.findViewById(R.id.popupContent);
        scoreDb = new ScoreDatabase(activity);
        localTab = new ImageButton(activity);
        globalTab = new ImageButton(activity);
        localTab.setImageResource(R.drawable.popupbtnlocalfocus);
        localTab.setBackgroundColor(Color.TRANSPARENT);
        localTab.setOnClickListener(new LocalTabClickListener(this));
        globalTab.setImageResource(R.drawable.popupbtnglobal);
        globalTab.setBackgroundColor(Color.TRANSPARENT);
        globalTab.setOnClickListener(new GlobalTabClickListener(this));
        // Pixel sizes below are dp values times the density. At density 1.5, 5dp of padding is
        // 7.5, which the int cast truncates to 7px.
        float density = activity.getResources().getDisplayMetrics().density;
        topSortButton = new ImageButton(activity);
        youSortButton = new ImageButton(activity);
        topSortButton.setImageResource(R.drawable.sortbuttontop);
        topSortButton.setBackgroundColor(Color.TRANSPARENT);
        topSortButton.setPadding((int)(5F * density), 0, (int)(5F * density), 0);
        topSortButton.setOnClickListener(new TopSortClickListener(this));
        youSortButton.setImageResource(R.drawable.sortbuttonyoufocus);
        youSortButton.setBackgroundColor(Color.TRANSPARENT);
        youSortButton.setPadding((int)(5F * density), 0, (int)(5F * density), 0);
        youSortButton.setOnClickListener(new YouSortClickListener(this));
        // This is the only call to buildLocalScores, so the local list does not change while the
        // dialog is open.
        localScoresView = buildLocalScores(gameName);
        globalScoresView = new RelativeLayout(activity);
        loadingBar = new ProgressBar(activity);
        loadingBar.setIndeterminate(true);
        // RelativeLayout draws its children in the order they are added: spinner, sort bar, then
        // the list, so the list draws over the other two.
        globalContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        globalContainer.addView(loadingBar, progressParams);
        RelativeLayout.LayoutParams sortParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        sortParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sortParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LinearLayout sortBar = new LinearLayout(activity);
        sortBar.setOrientation(LinearLayout.HORIZONTAL);
        sortBar.addView(topSortButton);
        sortBar.addView(youSortButton);
        globalContainer.addView(sortBar, sortParams);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // The score list fills the whole container.
        listParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        globalContainer.addView(globalScoresView, listParams);
        listContainer = new LinearLayout(activity);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding((int)(10F * density), 0, (int)(10F * density), 0);
        LinearLayout tabBar = new LinearLayout(activity);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setPadding(0, (int)(10F * density), 0, 0);
        ImageView header = new ImageView(activity);
        header.setImageResource(R.drawable.popupheaderhiscores);
        header.setPadding(0, 0, 0, (int)(20F * density));
        tabBar.addView(localTab);
        tabBar.addView(globalTab);
        listContainer.addView(localScoresView);
        contentLayout.addView(header, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0.0F));
        // The list area asks for 240dp of height and has weight 1 for any space left in the
        // content layout.
        contentLayout.addView(listContainer, new LinearLayout.LayoutParams(MATCH_PARENT, (int)(240F * density), 1.0F));
        contentLayout.addView(tabBar, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0.0F));
        setContentView(root);
        // Trial mode replaces the spinner, sort bar and list with a centered notice and makes no
        // network request, so the global tab shows only that notice.
        if(activity.isTrialMode())
        {
            globalContainer.removeAllViews();
            TextView liteNotice = new TextView(activity);
            liteNotice.setText("Online leaderboards are not available in the Lite version of Hextacy.\n\nPurchase the full version from Android Market to access all features of the game.");
            liteNotice.setTextSize(16F);
            liteNotice.setTextColor(Color.WHITE);
            liteNotice.setTypeface(Typeface.DEFAULT_BOLD);
            liteNotice.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            noticeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            globalContainer.addView(liteNotice, noticeParams);
        } else
        {
            // Fetches the scores around the user straight away, so the global tab may already be
            // filled when it is first opened.
            loadScores(true);
        }
        // Called last, so the local list is re-added to listContainer with full-size layout
        // params, in place of the plain addView above.
        selectTab(0);
    }

    final ViewGroup createRow(int score, String name, int rank)
    {
        return createRow(score, name, rank, false);
    }

    /**
     * Returns a horizontal row of rank, name and score. The name has weight 1 and is cut with an
     * ellipsis on a single line, so a long name can't push the score off the row.
     */
    final ViewGroup createRow(int score, String name, int rank, boolean highlighted)
    {
        float density = activity.getResources().getDisplayMetrics().density;
        // Highlighted rows draw the name and score in 0xffff6600 instead of white; the rank keeps
        // its own color either way.
        int textColor = highlighted == true ? 0xffff6600 : Color.WHITE;
        TextView scoreView = new TextView(activity);
        scoreView.setText(String.valueOf(score));
        scoreView.setTextSize(16F);
        scoreView.setTextColor(textColor);
        scoreView.setId(1);
        scoreView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView nameView = new TextView(activity);
        nameView.setText(name);
        nameView.setTextSize(16F);
        nameView.setTextColor(textColor);
        nameView.setId(2);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setSingleLine();
        nameView.setPadding((int)(10F * density), 0, (int)(10F * density), 0);
        TextView rankView = new TextView(activity);
        rankView.setText(Integer.toString(rank));
        rankView.setTextSize(16F);
        // 0x88ffffff is white with alpha 0x88, a little over half opacity.
        rankView.setTextColor(0x88ffffff);
        rankView.setTypeface(Typeface.DEFAULT_BOLD);
        rankView.setId(3);
        rankView.setMinimumWidth((int)(18F * density));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(rankView, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0.0F));
        row.addView(nameView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1.0F));
        row.addView(scoreView, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0.0F));
        return row;
    }

    /**
     * Reads every row the database returns for the game, in cursor order, and numbers them from 1.
     * The database is opened and closed within the call, and an empty cursor gives an empty list.
     */
    private LinearLayout buildLocalScores(String game)
    {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scoreDb.open();
        Cursor cursor = scoreDb.queryScores(game);
        int rank = 1;
        // moveToFirst takes the first row with rank 1, then moveToNext walks the rest and adds 1
        // to the rank before each one. Three rows get ranks 1, 2 and 3.
        if(cursor.moveToFirst())
        {
            list.addView(createRow(cursor.getInt(cursor.getColumnIndex("score")), cursor.getString(cursor.getColumnIndex("name")), 1));
        }
        while(cursor.moveToNext()) 
        {
            rank++;
            list.addView(createRow(cursor.getInt(cursor.getColumnIndex("score")), cursor.getString(cursor.getColumnIndex("name")), rank));
        }
        cursor.close();
        scoreDb.close();
        return list;
    }

    /**
     * Swaps the tab images and the single child of listContainer, reattaching the same view
     * objects each time. A repeat of the current tab returns at once, and an index other than 0 or
     * 1 only updates the tab field.
     */
    void selectTab(int index)
    {
        if(tab == index)
            return;
        tab = index;
        if(tab == 0)
        {
            localTab.setImageResource(R.drawable.popupbtnlocalfocus);
            globalTab.setImageResource(R.drawable.popupbtnglobal);
            listContainer.removeAllViews();
            listContainer.addView(localScoresView, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.0F));
        } else
        if(tab == 1)
        {
            localTab.setImageResource(R.drawable.popupbtnlocal);
            globalTab.setImageResource(R.drawable.popupbtnglobalfocus);
            listContainer.removeAllViews();
            listContainer.addView(globalContainer, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.0F));
        }
    }

    /**
     * Each entry is shown as a row of its rank, name and score.
     */
    void showGlobalScores(String response)
    {
        // The parsed list holds MenuEntry objects. A null result changes nothing, so the spinner
        // stays as loadScores left it.
        ArrayList entries = ResponseParser.parse(response);
        if(entries != null)
        {
            // Invisible, so the spinner keeps its layout space.
            loadingBar.setVisibility(View.INVISIBLE);
            String userId = GameSettings.getOnlineId(activity);
            globalScoresView.removeAllViews();
            int id = 1;
            for(Iterator iterator = entries.iterator(); iterator.hasNext();)
            {
                MenuEntry entry = (MenuEntry)iterator.next();
                ViewGroup row;
                // the current user's own entry is highlighted
                if(!userId.equals(entry.userId))
                    row = createRow(entry.score, entry.name, entry.rank);
                else
                    row = createRow(entry.score, entry.name, entry.rank, true);
                // Ids count from 1 in list order, so each BELOW rule can name the previous row as
                // id - 1. For the third entry, id is 3 and the rule points at row 2.
                row.setId(id);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                // each row is placed below the previous one
                if(id == 1)
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                else
                    params.addRule(RelativeLayout.BELOW, id - 1);
                id++;
                globalScoresView.addView(row, params);
            }
        }
    }

    /**
     * Starts a request for the scores around the user or for the top scores. It shows the spinner
     * and empties the global list at once, and the rows arrive later through ScoreHandler and
     * showGlobalScores.
     */
    private void loadScores(boolean aroundUser)
    {
        ArrayList params = new ArrayList();
        String url;
        if(aroundUser)
        {
            url = "http://leaderboard.example/android/get_scores.php";
            String userId = GameSettings.getOnlineId(activity);
            // Without an online id, no around-user request is sent, and the spinner and list stay
            // as they were.
            if(userId.equals(""))
                return;
            scoreDb.open();
            params.add(new BasicNameValuePair("userId", userId));
            // The name and score sent are the ones the local database holds for this game.
            params.add(new BasicNameValuePair("name", scoreDb.getName(gameName)));
            params.add(new BasicNameValuePair("score", Integer.toString(scoreDb.getScore(gameName))));
            scoreDb.close();
        } else
        {
            url = "http://leaderboard.example/android/get_top_scores.php";
        }
        // Both kinds of request ask for 8 entries.
        params.add(new BasicNameValuePair("amount", "8"));
        // The game name picks the server table; a name that matches none of the three branches
        // sends no table parameter.
        if(gameName == "HexFreeze")
            params.add(new BasicNameValuePair("table", "scores_normal"));
        else
        if(gameName == "HexFreezeHardcore")
            params.add(new BasicNameValuePair("table", "scores_hardcore"));
        else
        if(gameName == "HexFreezePure")
            params.add(new BasicNameValuePair("table", "scores_pure"));
        (new HttpPostTask(new ScoreHandler(this))).post(url, params, false);
        loadingBar.setVisibility(View.VISIBLE);
        globalScoresView.removeAllViews();
    }

    /**
     * Mode 0 fetches the top scores and mode 1 the scores around the user, each giving its own
     * button the focus image. A repeat of the current mode does nothing, and any other value only
     * changes sortMode.
     */
    void selectSortMode(int mode)
    {
        if(sortMode == mode)
            return;
        sortMode = mode;
        if(sortMode == 0)
        {
            topSortButton.setImageResource(R.drawable.sortbuttontopfocus);
            youSortButton.setImageResource(R.drawable.sortbuttonyou);
            loadScores(false);
        }
        if(sortMode == 1)
        {
            topSortButton.setImageResource(R.drawable.sortbuttontop);
            youSortButton.setImageResource(R.drawable.sortbuttonyoufocus);
            loadScores(true);
        }
    }

    /**
     * Removes the dialog under the id given to the constructor, then calls h.b().
     */
    public final void onBackPressed()
    {
        activity.removeDialog(dialogId);
        h.b();
    }
}
