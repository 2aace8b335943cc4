// Stand-in for the app's backend: the paths of posts (garreza), images, tags, comments, praise and collections.
package backend;

class GarrezaApi {
	static void register(Backend b) {
	}
}
