// Stand-in for the app's backend: the paths of circles, members, categories and communities.
package backend;

class CircleApi {
	static void register(Backend b) {
	}
}
