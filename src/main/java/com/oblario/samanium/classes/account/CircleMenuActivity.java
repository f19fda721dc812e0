/*
 * Shows score types in two scrolling lists of MatrixView rows, saman scores in listview2 and
 * deposit scores in listview1, with an IconSwitch choosing which one is visible. The data comes
 * from AsyncScoreInfo, which fills the static samanScore and depositScore fields and then notifies
 * the two inner adapters. Tapping a named saman score row starts another instance of this activity
 * with Level set to 2 and the row position; that instance hides the switch area and lists the
 * transaction types of that one score type, reading the same static data the first screen loaded.
 * Leaving the top-level screen nulls the static fields, so the next visit reloads them.
 */
package com.oblario.samanium.classes.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.Async.AsyncScoreInfo;
import com.polyak.iconswitch.IconSwitch;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScore;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScoreTransactionItem;
import com.sb24.diamond.classes.model.config.scoreInfo.SamanScore;
import com.sb24.diamond.classes.model.config.scoreInfo.TransactionTypes;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.classes.utility.LocaleLanguageHelper;
import com.sb24.diamond.view.custom.MatrixView;

import java.lang.reflect.Field;

public class CircleMenuActivity extends AppCompatActivity {
    /**
     * Intent extra keys, written by the saman row click listener and read back in onCreate.
     */
    private static final String TYPE_PAGE = "Level";
    private static final String POSITION = "position";
    private Context mContext;
    /**
     * type stays 0 for the top level unless the Level extra is given; only the value Level2
     * changes behaviour. pos is the index, in the padded samanScore list, of the score type shown
     * at Level 2.
     */
    public int type = 0;
    public int pos = 0;
    private static int Level2 = 2;
    public ProgressBar progress;
    private ListView listview1;
    private ListView listview2;
    /**
     * Static so that a Level 2 instance sees the data its parent instance loaded; AsyncScoreInfo
     * builds them only while they are null.
     */
    public static DepositScore depositKasrScore, depositScore;
    public static SamanScore samanKasrScore, samanScore;

    IconSwitch aSwitch ;

    LinearLayout LinearLayoutDomain;

    AdapterDepositScore adapterDepositScore;
    AdapterSamanScore adapterSamanScore2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_circle);
        LinearLayoutDomain= findViewById(R.id.LinearLayoutDomain);
        // lv2 holds the saman scores and lv1 the deposit scores, matching the adapters set below.
        listview2 = findViewById(R.id.lv2);
        listview1 = findViewById(R.id.lv1);
        aSwitch = findViewById(R.id.switchBoolean);
        progress = findViewById(R.id.progress);

        adapterSamanScore2 = new AdapterSamanScore();
        adapterDepositScore = new AdapterDepositScore();
        listview2.setAdapter(adapterSamanScore2);
        listview1.setAdapter(adapterDepositScore);

        // With clipping off, rows may draw outside their own bounds and into the list's padding.
        listview2.setClipToPadding(false);
        listview2.setClipChildren(false);

        listview1.setClipToPadding(false);
        listview1.setClipChildren(false);

        mContext = CircleMenuActivity.this;

        //<editor-fold desc="StatusBar Layout">
        View decorView = getWindow().getDecorView();
// Lay out the content behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        //</editor-fold>

        //<editor-fold desc="Locale Language Configure">
        LocaleLanguageHelper.checkActivityLanguage(mContext);
        //</editor-fold>

        getSupportActionBar().hide();

        Intent intent = getIntent();
        // Missing extras keep the defaults, so a plain launch is the top level with pos 0.
        if (intent.hasExtra(TYPE_PAGE))
            type = intent.getIntExtra(TYPE_PAGE, 0);
        if (intent.hasExtra(POSITION))
            pos = intent.getIntExtra(POSITION, 0);
        // At the top level the switch is forced to RIGHT, so the saman list shows first; the
        // listener is attached only afterwards, so the if/else below sets the initial visibility
        // itself.
        if (type != Level2) {

            aSwitch.setChecked(IconSwitch.Checked.RIGHT);

            if (aSwitch.getChecked().equals(IconSwitch.Checked.RIGHT)) {
                listview2.setVisibility(View.VISIBLE);
                listview1.setVisibility(View.GONE);
            } else {
                listview2.setVisibility(View.GONE);
                listview1.setVisibility(View.VISIBLE);
            }

        } else {
            // At Level 2 the switch container is hidden and only listview2 is shown, which
            // AdapterSamanScore then fills with the transaction types of score type pos.
            LinearLayoutDomain.setVisibility(View.GONE);
            listview2.setVisibility(View.VISIBLE);
            listview1.setVisibility(View.GONE);
        }

        aSwitch.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Reads the switch's own state rather than the argument; RIGHT shows the saman
                // list, any other state the deposit list.
                if (aSwitch.getChecked().equals(IconSwitch.Checked.RIGHT)) {
                    listview2.setVisibility(View.VISIBLE);
                    listview1.setVisibility(View.GONE);
                } else {
                    listview2.setVisibility(View.GONE);
                    listview1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Started on every onCreate, Level 2 included; there the static lists already exist, so
        // the task fetches again but only refreshes the adapters.
        new AsyncScoreInfo(mContext,progress, adapterSamanScore2,adapterDepositScore).execute();

        // Redraw the visible rows on every scroll so their transforms follow the position.
        listview2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                for (int child = 0; child < listview2.getChildCount(); ++child)
                    listview2.getChildAt(child).invalidate();
            }


        });

        // Same per-scroll invalidation for the deposit list.
        listview1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                for (int child = 0; child < listview1.getChildCount(); ++child)
                    listview1.getChildAt(child).invalidate();
            }


        });


    }



    @Deprecated
    public void changeGroupFlag(Object obj) throws Exception {
        Field[] superFields3 = obj.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredFields();
        for (Field field : superFields3) {
            if (field.getName().equals("mGroupFlags")) {
                field.setAccessible(true);
                int value = (Integer) field.get(obj);
                field.set(obj, value & 0xfffff8);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A Level 2 screen just finishes and leaves the static lists for its parent screen; the
        // top level clears them after the default back handling so the next launch loads fresh
        // data.
        if (type == Level2) {
            ((Activity) mContext).finish();
        } else {
            super.onBackPressed();
            samanScore = null;
            depositScore = null;
        }
    }

    /**
     * Serves listview2 in both modes: at the top level one row per padded score type, at Level 2
     * one row per padded transaction type of score type pos.
     */
    public class AdapterSamanScore extends BaseAdapter {

        @Override
        public int getCount() {
            // At Level 2 the count stays 0 while samanScore is not loaded yet; pos indexes the
            // padded list, so it counts the two leading blanks.
            if (type == Level2) {
                if(samanScore != null && samanScore.getScoreTypes().get(pos)!= null)
                    return samanScore.getScoreTypes().get(pos).getTransactionTypes().size();
                else
                    return 0;
            } else {
                if(samanScore!= null)
                    return samanScore.getScoreTypes().size();
                else
                    return 0;
            }
        }

        /**
         * Uses the same indexing as getCount and expects samanScore to be loaded.
         */
        @Override
        public Object getItem(int i) {
            if (type == Level2)
                return samanScore.getScoreTypes().get(pos).getTransactionTypes().get(i);
            else
                return samanScore.getScoreTypes().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Each call inflates a new row; the view argument is not reused.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MatrixView mView;

            if (type == Level2) {
                // A null transaction list or a null transaction type name selects the empty row
                // layout; otherwise the item layout gets the icon glyph, name and description.
                if (samanScore.getScoreTypes().get(pos).getTransactionTypes() == null || samanScore.getScoreTypes().get(pos).getTransactionTypes().get(i).getTransactionTypeName() == null) {

                    mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_empty_item, null);
                    // Every row, empty or not, is given the list's current height through
                    // setParentHeight.
                    mView.setParentHeight(listview2.getHeight());
                } else {
                    mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_item, null);
                    mView.setParentHeight(listview2.getHeight());
                    TextView mImage = mView.findViewById(R.id.image);
                    TextView mText = mView.findViewById(R.id.text);
                    TextView mTextDesc = mView.findViewById(R.id.textDesc);
                    // The font code is wrapped as an HTML hex character reference, e.g. "e90a"
                    // becomes "&#xe90a;", and decoded to one glyph by Html.fromHtml. The
                    // FROM_HTML_MODE_LEGACY overload exists only from API 24.
                    String codeUnicode = "&#x" + samanScore.getScoreTypes().get(pos).getTransactionTypes().get(i).getFontCode() + ";";
                    mImage.setText(codeUnicode);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mImage.setText(Html.fromHtml(codeUnicode, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mImage.setText(Html.fromHtml(codeUnicode));
                    }


                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    mText.setText(samanScore.getScoreTypes().get(pos).getTransactionTypes().get(i).getTransactionTypeName());
                    mTextDesc.setText(samanScore.getScoreTypes().get(pos).getTransactionTypes().get(i).getDescription());

                }
            } else {
                // At the top level a null score type name gives the empty layout, and only named
                // rows get a click listener that opens Level 2.
                if (samanScore.getScoreTypes().get(i).getScoreTypeName() == null) {
                    mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_empty_item, null);
                    mView.setParentHeight(listview2.getHeight());

                } else {
                    mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_item, null);
                    mView.setParentHeight(listview2.getHeight());

                    TextView mImage = mView.findViewById(R.id.image);
                    TextView mText = mView.findViewById(R.id.text);
                    TextView mTextDesc = mView.findViewById(R.id.textDesc);
                    String codeUnicode = "&#x" + samanScore.getScoreTypes().get(i).getFontCode() + ";";
                    mImage.setText(codeUnicode);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mImage.setText(Html.fromHtml(codeUnicode, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mImage.setText(Html.fromHtml(codeUnicode));
                    }


                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens this activity again at Level 2 with i as POSITION; i is the
                            // padded index, so with two leading padding entries the first server
                            // score type is passed as 2.
                            Intent intent = new Intent(mContext, CircleMenuActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(TYPE_PAGE, Level2);
                            mBundle.putInt(POSITION, i);
                            intent.putExtras(mBundle);
                            ((Activity) mContext).startActivity(intent);
                        }
                    });

                    mText.setText(samanScore.getScoreTypes().get(i).getScoreTypeName());
                    mTextDesc.setText(samanScore.getScoreTypes().get(i).getDescription());
                }
            }


            return mView;
        }

    }

    /**
     * Serves listview1 with one row per padded deposit score item; it has no Level 2 mode, and
     * tapping its rows opens nothing.
     */
    public class AdapterDepositScore extends BaseAdapter {

        @Override
        public int getCount() {
            if(depositScore!= null)
                return depositScore.getScoreTypes().size();
            else
                return 0;
        }

        @Override
        public Object getItem(int i) {
            return depositScore.getScoreTypes().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MatrixView mView;
            // A null deposit name selects the empty row layout; named rows show the icon glyph,
            // name and description the same way as saman rows.
            if (depositScore.getScoreTypes().get(i).getDepositName() == null) {
                mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_empty_item, null);
                mView.setParentHeight(listview2.getHeight());
            } else {
                mView = (MatrixView) LayoutInflater.from(CircleMenuActivity.this).inflate(R.layout.view_list_help_item, null);
                mView.setParentHeight(listview1.getHeight());

                TextView mImage = mView.findViewById(R.id.image);
                TextView mText = mView.findViewById(R.id.text);
                TextView mTextDesc = mView.findViewById(R.id.textDesc);
                String codeUnicode = "&#x" + depositScore.getScoreTypes().get(i).getFontCode() + ";";
                mImage.setText(codeUnicode);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImage.setText(Html.fromHtml(codeUnicode, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mImage.setText(Html.fromHtml(codeUnicode));
                }


                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                mText.setText(depositScore.getScoreTypes().get(i).getDepositName());
                mTextDesc.setText(depositScore.getScoreTypes().get(i).getDescription());
            }

            return mView;
        }

    }

}
