// Stand-in for the app's backend: the paths of notices.
package backend;

class MessageApi {
	static void register(Backend b) {
	}
}
