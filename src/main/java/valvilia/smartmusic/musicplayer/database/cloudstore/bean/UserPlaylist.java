/*
 * Mutable data holder for a named playlist with a thumbnail, a creation Date and a type string.
 * The no-argument constructor leaves every field null for the setters to fill. The four-argument
 * one sets all of them in the order name, thumbnail, date, type. No method validates or copies its
 * input, so the Date object is shared with the caller.
 */
package valvilia.smartmusic.musicplayer.database.cloudstore.bean;

import java.util.Date;

public class UserPlaylist {

    private String mPlaylistName;
    private String mThumbnail;
    private Date mCreateDate;
    private String mType;

    public UserPlaylist(){

    }
    public UserPlaylist(String name, String thumbnail, Date date, String type){
        this.mPlaylistName = name;
        this.mThumbnail = thumbnail;
        this.mCreateDate = date;
        this.mType = type;
    }

    public  Date getCreateDate(){
        return mCreateDate;
    }

    public String getPlaylistName(){
        return mPlaylistName;
    }

    public  String getThumbnail(){
        return mThumbnail;
    }

    public String getType(){
        return mType;
    }

    public void setCreateDate(Date date){
        mCreateDate = date;
    }

    public void setPlaylistName(String name){
        mPlaylistName = name;
    }

    public void setThumbnail(String thumbnail){
        mThumbnail = thumbnail;
    }

    public void setType(String type){
        mType = type;
    }
}
