/*
 * Lists the playable games, each with a display label and the reveal number that GameDeserializer
 * parses from JSON; getGameType maps a reveal number back to its constant.
 */
package com.valsaro.tmte.models.game;

public enum GameType {
    SPINNER("Spinner",1),
    FLAME_THROWER("FlameThrower",2),
    BRICK_BREAK("BrickBreak",3),
    POP_BALLOON("Balloon",4),
    MATCHING_GAME("MatchingGame",5),
    NONE("NONE",-1);

    String label;
    int revealNumber;

    GameType(String label,int revealNumber){
        this.label = label;
        this.revealNumber = revealNumber;
    }

    public static GameType getGameType(int revealNumber){
        switch (revealNumber){
            case 1: return SPINNER;
            case 2: return FLAME_THROWER;
            case 3: return BRICK_BREAK;
            case 4: return POP_BALLOON;
            case 5: return MATCHING_GAME;
            // Any other number, including -1, falls back to NONE.
            default: return NONE;
        }
    }
}
