/*
 * Holds one news entry as plain public fields with matching getters and setters, none of which
 * check or convert values. Reading or writing a field directly has the same effect as going
 * through its accessor.
 */
package com.sb24.diamond.classes.model.main;

public class NewsItem {
    public Integer ID;
    public String NewsTopic;
    public String NewsSummery;
    public String PiblishDate;
    public String Description;
    /**
     * Primitive int, so an entry whose type is never set reads as 0, while ID is a boxed Integer
     * that stays null until assigned.
     */
    public int Type;


    public Integer getId() {
        return ID;
    }

    public void setId(Integer id) {
        this.ID = id;
    }

    public String getNewsTopic() {
        return NewsTopic;
    }

    public void setNewsTopic(String newsTopic) {
        NewsTopic = newsTopic;
    }

    public String getNewsSummery() {
        return NewsSummery;
    }

    public void setNewsSummery(String newsSummery) {
        NewsSummery = newsSummery;
    }

    public String getPiblishDate() {
        return PiblishDate;
    }

    public void setPiblishDate(String piblishDate) {
        PiblishDate = piblishDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
