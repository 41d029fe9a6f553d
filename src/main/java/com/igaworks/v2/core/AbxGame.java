package com.igaworks.v2.core;

import com.igaworks.v2.core.SelveDexRm.GameProperties;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.CommonUtils.FixType;

/**
 * Static entry points for game events. Each returns while the SDK is disabled and swaps a null
 * argument for an empty default. It then posts toJSONObject after the PREFIX data-type pass. There
 * is no try block, so anything thrown while building or posting reaches the caller.
 */
public class AbxGame {

    private AbxGame(){}

    /**
     * <pre>
     * # Description
     * An event that occurs when you create a user model character.
     */
    public static void characterCreated() {
        characterCreated(null);
    }

    /**
     * <pre>
     * # Description
     * An event that occurs when you create a user model character.
     *
     * @param characterCreated
     * Character Generated Properties
     */
    public static void characterCreated(final GameProperties.CharacterCreated characterCreated)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // A non-null argument is used as is, so its own toJSONObject output is what gets posted.
        GameProperties.CharacterCreated properties;
        if(characterCreated == null) {
            AbxLog.i("characterCreated: characterCreated parameter is null >> Auto change null to empty CharacterCreated", true);
            properties = new GameProperties.CharacterCreated();
        } else {
            properties = characterCreated;
        }
        SelveDexRm.postAbxEvent("character_created", CommonUtils.parseValueWithDataType(properties.toJSONObject(), FixType.PREFIX));
    }

    /**
     * <pre>
     * # Description
     * Event when user level up
     */
    public static void levelAchieved() {
        levelAchieved(null);
    }

    /**
     * <pre>
     * # Description
     * Event when user level up
     *
     * @param levelAchieved
     * Properties achieved after the user increases the level
     */
    public static void levelAchieved(final GameProperties.LevelAchieved levelAchieved)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        GameProperties.LevelAchieved properties;
        if(levelAchieved == null) {
            AbxLog.i("levelAchieved: levelAchieved parameter is null >> Auto change null to empty LevelAchieved", true);
            properties = new GameProperties.LevelAchieved();
        } else {
            properties = levelAchieved;
        }
        SelveDexRm.postAbxEvent("level_achieved", CommonUtils.parseValueWithDataType(properties.toJSONObject(), FixType.PREFIX));
    }

    /**
     * <pre>
     * # Description
     * Event that occurred when the user completed a stage.
     */
    public static void stageCleared() {
        stageCleared(null);
    }

    /**
     * <pre>
     * # Description
     * Event that occurred when the user completed a stage.
     *
     * @param stageCleared
     * Properties of a user who has completed a specific stage
     */
    public static void stageCleared(final GameProperties.StageCleared stageCleared)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        GameProperties.StageCleared properties;
        if(stageCleared == null) {
            AbxLog.i("stageCleared: stageCleared parameter is null >> Auto change null to empty StageCleared", true);
            properties = new GameProperties.StageCleared();
        } else {
            properties = stageCleared;
        }
        SelveDexRm.postAbxEvent("stage_cleared", CommonUtils.parseValueWithDataType(properties.toJSONObject(), FixType.PREFIX));
    }

    /**
     * <pre>
     * # Description
     * Events that occurred when a user completed a tutorial
     */
    public static void tutorialComplete() {
        tutorialComplete(null);
    }

    /**
     * # Description
     * Events that occurred when a user completed a tutorial
     *
     * @param tutorialComplete
     *  Properties of a completed tutorial
     */
    public static void tutorialComplete(final GameProperties.TutorialComplete tutorialComplete)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        GameProperties.TutorialComplete properties;
        if(tutorialComplete == null) {
            AbxLog.i("tutorialComplete: tutorialComplete parameter is null >> Auto change null to empty TutorialComplete", true);
            properties = new GameProperties.TutorialComplete();
        } else {
            properties = tutorialComplete;
        }
        // The posted name is "tutorial_completed", which differs from the method name; renaming
        // the method does not change it.
        SelveDexRm.postAbxEvent("tutorial_completed", CommonUtils.parseValueWithDataType(properties.toJSONObject(), FixType.PREFIX));
    }
}
