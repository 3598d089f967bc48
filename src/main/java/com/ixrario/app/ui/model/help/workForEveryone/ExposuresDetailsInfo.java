/*
 * Detail view of one exposure: content, disposaled flag, timed value, view count and a
 * DisposalBean. It has no _id field, unlike ExposuresBean.
 */
package com.ixrario.app.ui.model.help.workForEveryone;

public class ExposuresDetailsInfo {

    private String content;
    /**
     * Null when the response has no disposal object; disposaled is set separately, so this class
     * does not keep the two in step.
     */
    private DisposalBean disposal;
    private boolean disposaled;
    private long timed;
    private int views;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DisposalBean getDisposal() {
        return disposal;
    }

    public void setDisposal(DisposalBean disposal) {
        this.disposal = disposal;
    }

    public boolean isDisposaled() {
        return disposaled;
    }

    public void setDisposaled(boolean disposaled) {
        this.disposaled = disposaled;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
