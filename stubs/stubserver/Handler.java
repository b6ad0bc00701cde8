package stubserver;

/**
 * One path of the stub server: reads the request and gives the reply.
 */
public interface Handler {

    Reply handle(Request r) throws Exception;
}
