/*
 * Application subclass that makes LeagueNowBrandProvider the brand configuration through
 * createBrandProvider.
 */
package au.com.solrotix.nowapps;

/**
 * The League Now flavour's Application, declared in the manifest.
 */
public class LeagueNowApp extends App {

    @Override protected BrandProvider createBrandProvider() {
        return new LeagueNowBrandProvider();
    }
}
