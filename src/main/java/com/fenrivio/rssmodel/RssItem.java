/*
 * Data holder for one feed entry: title, link, description, image URL, publication date and
 * category as strings, plus an id, a second link and an icon index. It has no logic beyond getters
 * and setters. The six-argument constructor fills the text fields, and the list adapter reads them
 * back to fill a row.
 */
package com.fenrivio.rssmodel;

public class RssItem {
    private String title;
    private String link;
    private String description;
    private String imageUrl;
    private String pubDate;
    private String category;
    private String unusedLink;
    private String id;
    /**
     * Defaults to 0 until set. The adapter uses it as a one-based index into one-element icon
     * arrays, so only 1 selects an icon: index 1 maps to element 0.
     */
    private int iconIndex;

    /**
     * Leaves every field null and iconIndex at 0 until the setters fill them.
     */
    public RssItem()
    {
    }

    /**
     * Id, unusedLink and iconIndex are left unset here and need their setters called separately.
     */
    public RssItem(String title, String link, String description, String imageUrl, String pubDate, String category) 
    {
        this.title = title;
        this.link = link;
        this.description = description;
        this.imageUrl = imageUrl;
        this.pubDate = pubDate;
        this.category = category;
    }

   public String getId() {
        return id;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public void setUnusedLink(String unusedLink) {
        this.unusedLink = unusedLink;
    }

    public String getUnusedLink() {
        return unusedLink;
    }
}
