/*
 * Holds one category's data: id, name, text, image code, feature dates, message count and priority
 * order. Each constructor fills only some of these fields. The feature dates come either as
 * strings or as Date objects, and whichever form a constructor does not take stays null. Fields
 * that are not passed keep Java defaults, so message count and priority read as 0 and strings read
 * as null.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import java.util.Date;

public class Categories_ctrl {
    int _id;
    int _messageCount;
    String _name;
    /**
     * An image code string; Category_page maps codes such as "4" to a drawable and falls back to a
     * default for codes it does not list.
     */
    String _image;
    /**
     * Set only by the Date constructors or the setters; the string constructors leave it null.
     */
    Date _featureStart;
    Date _featureEnd;
    /**
     * Set only by the string constructors; there is no setter, so it cannot change after
     * construction.
     */
    String _featureStart_s;
    String _featureEnd_s;
    String _text;
    int _priorityOrder;

    public Categories_ctrl() {
    }

    /**
     * Leaves the priority order at 0.
     */
    public Categories_ctrl(int id, String name, String _text, String image, String startDate, String endDate, int messageCount) {
        this._id = id;
        this._name = name;
        this._text = _text;
        this._image = image;
        this._featureStart_s = startDate;
        this._featureEnd_s = endDate;
        this._messageCount = messageCount;
    }

    /**
     * The only constructor that sets the priority order.
     */
    public Categories_ctrl(int id, String name, String _text, String image, String startDate, String endDate, int messageCount, int priorityOrder) {
        this._id = id;
        this._name = name;
        this._text = _text;
        this._image = image;
        this._featureStart_s = startDate;
        this._featureEnd_s = endDate;
        this._messageCount = messageCount;
        this._priorityOrder = priorityOrder;
    }

    public Categories_ctrl(int id, String name, String _text, String image, Date startDate, Date endDate, int messageCount) {
        this._id = id;
        this._name = name;
        this._text = _text;
        this._image = image;
        this._featureStart = startDate;
        this._featureEnd = endDate;
        this._messageCount = messageCount;
    }

    /**
     * Leaves the message count and the priority at 0.
     */
    public Categories_ctrl(int id, String name, String _text, String image, String startDate, String endDate) {
        this._id = id;
        this._name = name;
        this._text = _text;
        this._image = image;
        this._featureStart_s = startDate;
        this._featureEnd_s = endDate;
    }

    public Categories_ctrl(int id, String name, String _text, String image, Date startDate, Date endDate) {
        this._id = id;
        this._name = name;
        this._text = _text;
        this._image = image;
        this._featureStart = startDate;
        this._featureEnd = endDate;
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

    public String getImage() {
        return this._image;
    }

    public void setImage(String image) {
        this._image = image;
    }

    public Date getFeatureStartDate() {
        return this._featureStart;
    }

    public void setFeatureStartDate(Date featureStart) {
        this._featureStart = featureStart;
    }

    public Date getFeatureEndDate() {
        return this._featureEnd;
    }

    public void setFeatureEndDate(Date featureEnd) {
        this._featureEnd = featureEnd;
    }

    public int getMessageCount() {
        return this._messageCount;
    }

    public void setMessageCount(int messageCount) {
        this._messageCount = messageCount;
    }

    /**
     * Returns null for objects built with Date arguments.
     */
    public String getFeatureStartDate_s() {
        return this._featureStart_s;
    }

    public String getFeatureEndDate_s() {
        return this._featureEnd_s;
    }

    /**
     * Returns 0 unless the eight-argument constructor or setPriority set it.
     */
    public int getPriority() {
        return this._priorityOrder;
    }

    public void setPriority(int priority) {
        this._priorityOrder = priority;
    }
}
