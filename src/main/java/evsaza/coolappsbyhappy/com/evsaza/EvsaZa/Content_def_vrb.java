/*
 * Holds one message: its id, name, text, author, category id and name, priority, rating and
 * bookmark flag. The constructors fill different subsets of these fields, and any field left unset
 * stays null, or 0 for the id. The bookmark flag is kept as a string, which Bookmark compares with
 * "true" while ignoring case.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

public class Content_def_vrb {
    Integer _category;
    String _name;
    String _catname;
    String _text;
    String _author;
    /**
     * Stored as text rather than as a boolean; Bookmark treats only "true", in any letter case, as
     * bookmarked.
     */
    String _bookmarked;
    int _id;
    Integer _priority;
    Integer _rating;

    public Content_def_vrb() {
    }

    public Content_def_vrb(int id, String name, String _text) {
        this._id = id;
        this._name = name;
        this._text = _text;
    }

    /**
     * Takes no id parameter, so the id stays 0.
     */
    public Content_def_vrb(String name, String text, String author, Integer category, Integer priority, Integer rating, String isBookmarked) {
        this._name = name;
        this._text = text;
        this._author = author;
        this._category = category;
        this._priority = priority;
        this._rating = rating;
        this._bookmarked = isBookmarked;
    }

    public Content_def_vrb(int id, String name, String text, String author, Integer rating, String isBookmarked) {
        this._id = id;
        this._name = name;
        this._text = text;
        this._rating = rating;
        this._bookmarked = isBookmarked;
    }

    /**
     * The only constructor that sets the category name, which Bookmark shows under each message.
     */
    public Content_def_vrb(int id, String name, String text, String author, Integer rating, String isBookmarked, String catName) {
        this._id = id;
        this._name = name;
        this._text = text;
        this._author = author;
        this._rating = rating;
        this._bookmarked = isBookmarked;
        this._catname = catName;
    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getText() {
        return this._text;
    }

    public void setText(String text) {
        this._text = text;
    }

    public String getAuthor() {
        return this._author;
    }

    public void setAuthor(String author) {
        this._author = author;
    }

    public Integer getCategory() {
        return this._category;
    }

    public void setCategory(Integer category) {
        this._category = category;
    }

    public Integer getPriority() {
        return this._priority;
    }

    public void setPriority(Integer priority) {
        this._priority = priority;
    }

    /**
     * String.valueOf turns a null flag into the text "null", so callers never get null here.
     */
    public String getBookmarkStatus() {
        return String.valueOf(this._bookmarked);
    }

    public void setBookmarkStatus(String isBookmarked) {
        this._bookmarked = isBookmarked;
    }

    public String getCategoryName() {
        return this._catname;
    }

    public void setCategoryName(String catName) {
        this._catname = catName;
    }
}
