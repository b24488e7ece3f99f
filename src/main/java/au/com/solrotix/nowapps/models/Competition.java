/*
 * Immutable description of a competition: a code that SettingsManager uses to key the favourite
 * team, a display name, and the team-name string-array resource that onboarding lists.
 */
package au.com.solrotix.nowapps.models;

/**
 * A competition the brand covers; BrandProvider.getCompetitionClasses names the subclasses.
 */
public abstract class Competition {

    private final String _code;
    private final String _name;
    private final int _teamsArrayResource;

    /**
     * SettingsManager creates subclasses by reflection, so each passes fixed values from a public
     * no-argument constructor.
     */
    protected Competition(String code, String name, int teamsArrayResource) {
        _code = code;
        _name = name;
        _teamsArrayResource = teamsArrayResource;
    }

    public String getCode() {
        return _code;
    }

    public String getName() {
        return _name;
    }

    /**
     * The string-array resource of the team names, as the video feed tags them.
     */
    public int getTeamsArrayResource() {
        return _teamsArrayResource;
    }
}
