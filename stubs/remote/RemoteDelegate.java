// Stand-in for the Play-services remote-call delegate type (RemoteStub only names it).
package remote;

public interface RemoteDelegate {
}
