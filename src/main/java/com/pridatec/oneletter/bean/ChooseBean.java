package com.pridatec.oneletter.bean;

/**
 * One option of a bottom chooser list. isChoose and isSubChoose are the selection flags of the two
 * chooser adapters.
 */
public class ChooseBean {

    private int id;

    private String content;

    private boolean isChoose;

    private boolean isSubChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isSubChoose() {
        return isSubChoose;
    }
}
