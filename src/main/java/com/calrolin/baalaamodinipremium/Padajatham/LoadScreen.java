/*
 * Keeps one process-wide record of the current sub tag, the activity and two version-change flags.
 * GlobalEventListener's previous and next buttons read the sub tag to step through items.
 * loadScreen passes the sub tag and the activity to the Padhajathamu singleton, so
 * setMainFragmentManager and setSubTag have to be called before it.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import com.calrolin.maintopics.Padajatham.Padhajathamu;

public class LoadScreen {
    private static LoadScreen objLoadScreen;
    private int subTag;
    private MainFragmentManager mainFragmentManager;
    private boolean topicVersionChanged;

    private boolean lessonVersionChanged;

    public boolean isTopicVersionChanged() {
        return topicVersionChanged;
    }

    public void setTopicVersionChanged(boolean topicVersionChanged) {
        this.topicVersionChanged = topicVersionChanged;
    }

    public boolean isLessonVersionChanged() {
        return lessonVersionChanged;
    }

    public void setLessonVersionChanged(boolean lessonVersionChanged) {
        this.lessonVersionChanged = lessonVersionChanged;
    }

    public void setMainFragmentManager(MainFragmentManager mFM) {
        this.mainFragmentManager = mFM;
    }
    public static LoadScreen getInstance() {
        if (objLoadScreen == null) {
            objLoadScreen = new LoadScreen();
        }
        return objLoadScreen;
    }
    public void setSubTag(int tag) {
        this.subTag = tag;
    }

    /**
     * The main tag is fixed at 11, and setMainTag leaves it unchanged.
     */
    public int getMainTag() {
        return 11;
    }

    public void setMainTag(int maintag) {
    }

    public int getSubTag() {
        return subTag;
    }



    /**
     * A null activity is passed on unchanged if setMainFragmentManager was never called.
     */
    public void loadScreen() {
        Padhajathamu.getInstance().load(subTag, mainFragmentManager);
    }
}
