/*
 * Stores the user's choices in the private "NowAppsSettings" SharedPreferences and resolves the
 * brand's current competition. The favourite team is kept per competition code, and
 * shouldShowOnboarding combines it with the declined flag, so either way out of
 * FullScreenFragment's dismiss stops the card. Preference values are read back on each call; only
 * the competition object is held in memory.
 */
package au.com.solrotix.nowapps;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.solrotix.nowapps.models.Competition;

/**
 * The user's settings, kept in SharedPreferences: the favourite team per competition code, and
 * whether the onboarding card was declined.
 */
public class SettingsManager {

    /**
     * A prefix: the competition code is appended to it, so NRL's favourite team lives under
     * "FavoriteTeamNRL".
     */
    private static final String FAVORITE_TEAM_KEY = "FavoriteTeam";
    private static final String ONBOARDING_DECLINED_KEY = "OnboardingDeclined";

    private Competition _currentCompetition;

    private static class SingletonHolder {
        public static final SettingsManager INSTANCE = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SettingsManager() {}

    private SharedPreferences getPreferences() {
        return App.context.getSharedPreferences("NowAppsSettings", Context.MODE_PRIVATE);
    }

    /**
     * The brand's first competition class; the brands covered here have one.
     */
    public Competition getCurrentCompetition() {
        if (_currentCompetition == null) {
            try {
                // Reflection needs a public no-argument constructor, and any failure is rethrown
                // as an IllegalStateException.
                _currentCompetition = (Competition) App.brand.getCompetitionClasses()[0].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("The brand's competition class cannot be created", e);
            }
        }
        return _currentCompetition;
    }

    /**
     * Null until the user picks a team for that competition.
     */
    public String getFavoriteTeamForCompetition(Competition competition) {
        return getPreferences().getString(FAVORITE_TEAM_KEY + competition.getCode(), null);
    }

    public void setFavoriteTeamForCompetition(Competition competition, String team) {
        // commit writes synchronously, so a following shouldShowOnboarding call already sees the
        // team.
        getPreferences().edit().putString(FAVORITE_TEAM_KEY + competition.getCode(), team).commit();
    }

    public void setOnboardingDeclined() {
        getPreferences().edit().putBoolean(ONBOARDING_DECLINED_KEY, true).commit();
    }

    /**
     * The card shows until it is declined or a favourite team is chosen.
     */
    public boolean shouldShowOnboarding() {
        // On a fresh install nothing is declined and no team is stored, so this is true; after
        // either choice it is false.
        return !getPreferences().getBoolean(ONBOARDING_DECLINED_KEY, false) && getFavoriteTeamForCompetition(getCurrentCompetition()) == null;
    }
}
