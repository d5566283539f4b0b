/*
 * Holds the seed data as two static lists that GetAllContent refills: six categories and thirteen
 * entries, each entry tied to a category by its fourth argument. The list order is the row order
 * the tests rely on, so an entry's position counted from 1 is its id (Short 1 is 4, Friendship 2
 * is 9).
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in categories and entries that InsertDataTask loads on first use. The task resumes by
 * the stored row counts, so new items are only ever appended to the end of these lists.
 */
public class Db_data {

    /**
     * Static, so every caller sees whatever the last GetAllContent call built; LandingTest and
     * ReadingTest call it before reading sizes.
     */
    public static List<Categories_ctrl> lstCategory = new ArrayList<Categories_ctrl>();
    public static List<Content_def_vrb> lstContent = new ArrayList<Content_def_vrb>();

    /**
     * Builds both lists afresh on each call. Category images are codes for
     * Category_page.GetCategoryImage, one each, since UpdateCategoryCount matches by image.
     */
    public static void GetAllContent() {
        // New lists rather than clear(), so repeated calls never double the entries, and a caller
        // still holding an old list keeps its items.
        lstCategory = new ArrayList<Categories_ctrl>();
        lstContent = new ArrayList<Content_def_vrb>();

        // After the id and two names come the image code, a start and an end date, a message count
        // of 0 that equals the category's entry count once the load is done (LandingTest checks
        // this), and a value running 1 to 6 in step with the id.
        lstCategory.add(new Categories_ctrl(1, "Hindi Shayari", "Hindi Shayari", "1", "", "", 0, 1));
        lstCategory.add(new Categories_ctrl(2, "Short Shayari", "Short Shayari", "2", "", "", 0, 2));
        lstCategory.add(new Categories_ctrl(3, "Love Shayari", "Love Shayari", "5", "", "", 0, 3));
        lstCategory.add(new Categories_ctrl(4, "Friendship Shayari", "Friendship Shayari", "6", "", "", 0, 4));
        lstCategory.add(new Categories_ctrl(5, "Good Night Shayari", "Good Night Shayari", "9", "", "", 0, 5));
        // The only category with a date window; LandingTest finds it featured, and when its window
        // excludes today none of the blank-dated categories is featured instead.
        lstCategory.add(new Categories_ctrl(6, "Winter Special", "Winter Special", "11", "2020/01/01", "2099/12/31", 0, 6));

        // Arguments: title, text, author, category id, place within the category (restarting at 1
        // for each category), then 0 and "false". Counts per category: Hindi 3, Short, Love,
        // Friendship, Good Night and Winter 2 each, 13 in all.
        lstContent.add(new Content_def_vrb("Hindi 1", "Dil ki baat labon tak aayi,<br/>par aankhon ne pehle keh di.", "Anonymous", 1, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Hindi 2", "Raaste badle, manzil wahi rahi,<br/>hum badle, yaadein wahi rahi.", "Anonymous", 1, 2, 0, "false"));
        lstContent.add(new Content_def_vrb("Hindi 3", "Khamoshi bhi ek zubaan hai, jo sirf apne samajhte hain.", "Anonymous", 1, 3, 0, "false"));
        lstContent.add(new Content_def_vrb("Short 1", "Muskurao, ki waqt bhi thehar kar dekhe.", "Anonymous", 2, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Short 2", "Chhoti si baat, lambi si yaad.", "Anonymous", 2, 2, 0, "false"));
        lstContent.add(new Content_def_vrb("Love 1", "Tum paas ho to har mausam bahaar hai,<br/>tum door ho to bahaar bhi intezaar hai.", "Anonymous", 3, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Love 2", "Teri ek hansi ke liye, saari duniya haar doon.", "Anonymous", 3, 2, 0, "false"));
        lstContent.add(new Content_def_vrb("Friendship 1", "Dost woh jo bina kahe sab samajh jaaye.", "Anonymous", 4, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Friendship 2", "Chai, baatein aur tum,<br/>bas itni si hai dosti ki dastaan.", "Anonymous", 4, 2, 0, "false"));
        lstContent.add(new Content_def_vrb("Good Night 1", "Chaand se keh do aaj der tak jaage,<br/>mere dost ke sapne meethe ho.", "Anonymous", 5, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Good Night 2", "Taaron ki chaadar odh kar so jaao, subah nayi hogi.", "Anonymous", 5, 2, 0, "false"));
        lstContent.add(new Content_def_vrb("Winter 1", "Sardi ki dhoop aur purani yaadein, dono garam lagti hain.", "Anonymous", 6, 1, 0, "false"));
        lstContent.add(new Content_def_vrb("Winter 2", "Kohre mein chhupi subah,<br/>jaise chhupi ho koi baat.", "Anonymous", 6, 2, 0, "false"));
    }
}
