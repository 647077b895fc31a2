/*
 * Lists the credits for the app's icon images. onCreate sets the layout, finds the ListView and
 * then calls loadIcons. loadIcons refills the static icons list with thirty entries and attaches
 * an IconLicenseAdapter built on that list. Each entry pairs a position string, a credit text with
 * the source on its first line and a link on the second, a drawable resource and a short label.
 */
package net.brirerel.canadaholidaycalendar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class IconLicenseActivity extends Activity {

    /**
     * Assigned in onCreate. loadIcons dereferences it, so it must be set first.
     */
    ListView iconListView;
    /**
     * Static, so a single list is shared by every instance of this activity and by any other code
     * that reads it, for as long as the process lives.
     */
    public static ArrayList<IconItem> icons=new ArrayList<IconItem>();

    /**
     * Public, but it relies on iconListView already being found. Calling it before onCreate
     * assigns the view throws a NullPointerException at setAdapter.
     */
    public void loadIcons() {
        // Clearing first keeps the shared list at exactly thirty entries however many times the
        // activity is created. Without it each creation would append another thirty, giving sixty
        // after the second.
        icons.clear();
        // The credit text holds the source name, a newline, then a link. The second argument is
        // that text and the fourth is the label shown for the drawable.
        icons.add(new IconItem("1","Marco Vento\nhttp://www.kde-look.org/usermanager/search.php?username=designer01", R.drawable.love, "love"));
        icons.add(new IconItem("2","Paulo Serra\nhttp://paulo-serra.example/", R.drawable.idea, "idea"));
        icons.add(new IconItem("3","Icon Eden\nhttp://www.iconeden.com/", R.drawable.birthday, "birthday"));
        icons.add(new IconItem("4","kaya\nhttp://kaya-icons.example/", R.drawable.smile, "smile"));
        icons.add(new IconItem("5","Paulo Serra\nhttp://paulo-serra.example/", R.drawable.sad, "sad"));
        icons.add(new IconItem("6","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.shopping, "shopping"));
        icons.add(new IconItem("7","Icon Eden\nhttp://www.iconeden.com", R.drawable.plane, "plane"));
        icons.add(new IconItem("8","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.college, "familly"));
        icons.add(new IconItem("9","bevelandenboss.net\nhttp://bevelandemboss.net", R.drawable.task, "task"));
        icons.add(new IconItem("10","Web Iconset.com\nhttp://webiconset.com", R.drawable.dollar, "dollar"));
        icons.add(new IconItem("11","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.reward, "reward"));
        icons.add(new IconItem("12","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.celebration, "celebration"));
        icons.add(new IconItem("13","bevelandenboss.net\nhttp://bevelandemboss.net", R.drawable.car, "car"));
        icons.add(new IconItem("14","Webalys\nhttps://www.iconfinder.com/webalys", R.drawable.bus, "bus"));
        icons.add(new IconItem("15","AIGA\nhttp://www.aiga.org/", R.drawable.train, "train"));
        icons.add(new IconItem("16","Lukas Brenner\nhttps://www.iconfinder.com/lbrenner", R.drawable.boat, "boat"));
        icons.add(new IconItem("17","Sibcode\nhttp://www.sibcode.com/", R.drawable.pill, "pill"));
        icons.add(new IconItem("18","Ivan Horvat\nhttps://www.iconfinder.com/ihorvat", R.drawable.doctor, "doctor"));
        icons.add(new IconItem("19","Lukas Brenner\nhttps://www.iconfinder.com/lbrenner", R.drawable.soccer, "soccer ball"));
        icons.add(new IconItem("20","Minh Le\nhttp://minh-le-art.example/", R.drawable.basket, "basket ball"));
        icons.add(new IconItem("21","IconEden\nhttp://www.iconeden.com/", R.drawable.ring, "ring"));
        icons.add(new IconItem("22","Tom Reed\nhttps://www.iconfinder.com/icons/1608382/checkered_flag_icon", R.drawable.race, "race"));


        // Position strings carry on from 22. They are plain literals, so inserting an entry in the
        // middle means renumbering the ones after it by hand.
        icons.add(new IconItem("23","iconmaker42\nhttps://www.iconfinder.com/icons/72144/android_base_btn_email_icon", R.drawable.email, "email"));
        icons.add(new IconItem("24","Gnome Project\nhttps://www.iconfinder.com/icons/21476/agreement_contract_deal_hand_meeting_partner_trust_icon", R.drawable.deal, "deal"));
        icons.add(new IconItem("25","Lukas Brenner\nhttps://www.iconfinder.com/lbrenner", R.drawable.movie, "movie"));
        icons.add(new IconItem("26","Jan Novak\nhttps://www.iconfinder.com/icons/572824/cooking_dinner_eat_food_meal_restaurant_icon", R.drawable.dinner,  "dinner"));
        icons.add(new IconItem("27","PC\nhttps://www.iconfinder.com/icons/54297/credit_icon", R.drawable.discount, "discount"));
        icons.add(new IconItem("28","PC\n https://www.iconfinder.com/icons/54343/photography_icon", R.drawable.camera, "camera"));
        icons.add(new IconItem("29","PC\n https://www.iconfinder.com/icons/54292/config_icon", R.drawable.maintenance, "maintenance"));
        icons.add(new IconItem("30","Gnome Project\n https://www.iconfinder.com/icons/55757/log_out_running_sign_out_icon", R.drawable.running, "running"));


        // populate listiew.
        IconLicenseAdapter adapter = new IconLicenseAdapter(this, R.layout.row_eventday, icons, this.getResources());
        // The adapter receives this activity, the row_eventday layout, the shared icons list and
        // the activity's Resources.
        iconListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before findViewById. Otherwise listViewIcon is not found and
        // iconListView stays null.
        setContentView(R.layout.activity_icon_license);

        iconListView = (ListView) findViewById(R.id.listViewIcon);
        loadIcons();
    }
}
