package app.wrap;

/** The stream side of the download engine as the leaderboard uploader is handed it (StreamWrapper). */
public interface StreamOps {
}
