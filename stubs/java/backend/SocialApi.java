// Stand-in for the app's backend: the paths of profiles, follows, friends and blacklists.
package backend;

class SocialApi {
	static void register(Backend b) {
	}
}
